package org.selvevel.cloud.tv.ui.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a wheel (NetSpeedWheelView): a view for each index, and observers told of changes.
 */
public interface ObservableAdapter {
	int getCount();

	/**
	 * convertView is an earlier item view that may be reused, or null.
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * The view shown where a non-cyclic wheel has no item; null shows nothing.
	 */
	View getEmptyView(View convertView, ViewGroup parent);

	void registerObserver(DataSetObserver observer);

	void unregisterObserver(DataSetObserver observer);
}
