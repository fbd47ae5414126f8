/*
 * Keeps a lazily created list of DataSetObserver registrations for ObservableAdapter
 * implementations, and supplies no empty view by default; subclasses provide the data and views.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 简单的把一个被观察者的包装类
 */
public abstract class BaseObserverAdapter implements ObservableAdapter {
	private List<DataSetObserver> observers;

	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public final void registerObserver(DataSetObserver observer) {
		// The list exists only after the first registration, so unregistering before then does
		// nothing.
		if (observers == null)
			observers = new LinkedList<DataSetObserver>();
		observers.add(observer);
	}

	@Override
	public final void unregisterObserver(DataSetObserver observer) {
		if (observers != null)
			observers.remove(observer);
	}
}
