package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the context, an inflater and the items shown.
 */
public abstract class ContextArrayAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items;

	public ContextArrayAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Shows the given items; notify redraws the list at once (false before the adapter is set on
	 * its view).
	 */
	public void setItems(List<T> list, boolean notify) {
		items = list;
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public final void setData(List<T> list, boolean notify) {
		setItems(list, notify);
	}

	/** Appends the given items after the ones shown. */
	public final void addData(List<T> list, boolean notify) {
		if (items == null) {
			items = new ArrayList<T>();
		}
		items.addAll(list);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public final List<T> getItems() {
		return items;
	}

	public final List<T> getData() {
		return items;
	}

	public final void clearItems() {
		items = null;
		notifyDataSetChanged();
	}

	/** Marks the row at position; adapters that draw a selection override it. */
	public void setSelectedPosition(int position) {
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
