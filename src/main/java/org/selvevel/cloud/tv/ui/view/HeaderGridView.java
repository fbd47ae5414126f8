/*
 * GridView that, once header items are present in headerViews, wraps any adapter in a
 * HeaderAdapter and gives that adapter the column count after each measure. Every constructor
 * turns child clipping off through the superclass. The public setClipChildren does nothing, so
 * callers cannot turn clipping back on.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HeaderGridView extends GridView {

	private ArrayList<HeaderItem> headerViews;

	public HeaderGridView(Context context) {
		super(context);
		headerViews = new ArrayList<HeaderItem>();
		super.setClipChildren(false);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerViews = new ArrayList<HeaderItem>();
		super.setClipChildren(false);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		headerViews = new ArrayList<HeaderItem>();
		super.setClipChildren(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final ListAdapter adapter = getAdapter();
		if (adapter != null) {
			// The column count is settled by measuring, so the wrapper is updated here on every
			// pass.
			if (adapter instanceof HeaderAdapter) {
				HeaderAdapter headerAdapter = (HeaderAdapter) adapter;
				headerAdapter.setColumns(getNumColumns());
			}
		}
	}

	public void setClipChildren(boolean clip) {
	}

	public void setAdapter(ListAdapter adapter) {
		// With no headers the adapter is set unwrapped, and onMeasure then skips it.
		if (headerViews.size() > 0) {
			HeaderAdapter headerAdapter = new HeaderAdapter(headerViews, adapter);
			int columns = getNumColumns();
			// A count of 1 or less is not passed here; onMeasure passes the measured count later.
			if (columns > 1) {
				headerAdapter.setColumns(getNumColumns());
			}
			super.setAdapter(headerAdapter);
		} else {
			super.setAdapter(adapter);
		}
	}
}
