/*
 * Builds a horizontal row of tab buttons from a list of strings and tracks the selected one, on
 * top of HorizontalScrollTabPagerViewBase, which supplies tabContainer, selectedIndex and
 * onTabClicked. setData must come before populateButtons, which inflates one button per string,
 * tags it with its index and focuses the first. Focus changes keep selectedIndex and the text
 * colors in step: the focused button turns white and is reported as clicked.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.selvevel.cloud.tv.R;

import java.util.List;

public class ButtonItemPagerView extends HorizontalScrollTabPagerViewBase implements
		View.OnFocusChangeListener {

	private List<String> items;
	private boolean keepSelectedColor = true;

	public ButtonItemPagerView(Context context) {
		this(context, null);
	}

	public ButtonItemPagerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ButtonItemPagerView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, 0);
	}

	public void setData(List<String> items) {
		this.items = items;
	}

	public final void populateButtons() {
		// A null or empty list adds no buttons and leaves focus where it was.
		if (!(items == null || items.size() == 0)) {
			for (int i = 0; i < items.size(); i++) {
				Button button;
				LinearLayout.LayoutParams lp;
				button = (Button) View.inflate(getContext(),
						R.layout.layout_tab_button, null);
				lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				button.setText(items.get(i));
				// The Integer tag is both the key findViewWithTag looks up and the value copied
				// into selectedIndex on focus.
				button.setTag(i);
				button.setOnFocusChangeListener(this);
				tabContainer.addView(button, lp);
			}
			View firstChild = tabContainer.findViewWithTag(0);
			firstChild.requestFocus();
		}
	}

	public void setFocus() {
		// Needs populateButtons to have run so that a button tagged selectedIndex exists; every
		// other button is turned grey.
		Button item = (Button) tabContainer.findViewWithTag(selectedIndex);
		item.setTextColor(getResources().getColor(android.R.color.white));
		item.requestFocus();
		for (int i = 0; i < items.size(); i++) {
			if (i != selectedIndex) {
				Button otherButtons = (Button) tabContainer.findViewWithTag(i);
				otherButtons.setTextColor(getResources().getColor(R.color.tv_text_gray_2));
			}
		}
	}
	
	public void setCurchoosedBtnTextColor(){
		// Clearing the flag makes the next focus loss leave this button white; onFocusChange sets
		// the flag back after that single use.
		this.keepSelectedColor = false;
		Button item = (Button) tabContainer.findViewWithTag(selectedIndex);
		item.setTextColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		super.onFocusChange(v, hasFocus);
		Button button = (Button) v;
		if (hasFocus) {
			// Focus alone selects a tab: moving onto a button updates selectedIndex and calls
			// onTabClicked without any click.
			selectedIndex = (Integer) v.getTag();
			button.setTextColor(getResources().getColor(android.R.color.white));
			onTabClicked(v);
		} else {
			button.setTextColor(getResources().getColor(keepSelectedColor ? R.color.tv_text_gray_2 : android.R.color.white));
			this.keepSelectedColor = true;
		}
	}
	
	public final int getCurrentIndex() {
		return selectedIndex;
	}
}
