/*
 * Makes D-pad left and right wrap across row edges in a grid, which a plain GridView does not do.
 * Right on the last column selects the first cell of the next row, and left on the first column
 * selects the last cell of the previous row. Presses beyond the first or last adapter item are
 * swallowed, and every other key goes to the standard GridView handling.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

public class EpisodeGridView extends GridView {


	public EpisodeGridView(Context _context) {
		super(_context);
	}

	public EpisodeGridView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}

	public EpisodeGridView(Context _context, AttributeSet _attrs, int _style) {
		super(_context, _attrs, _style);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Rightmost-column test: with 4 columns, position 3 gives (3+1)%4 == 0.
		boolean isItemAtRight=((getSelectedItemPosition()+1)%getNumColumns()==0?true:false);
		if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT&&isItemAtRight){
			if(isLastItemSelected())
				return true;
			// smoothScrollBy takes a distance and then a duration, so this scrolls the list 50
			// pixels with zero duration before the selection moves past the last visible cell.
			if(getSelectedItemPosition()==getLastVisiblePosition())
				smoothScrollBy(50, 0);
			setSelection(getSelectedItemPosition()+1);
			return true;
		}if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT&&isLastItemSelected()){
			return true;
		}
		// Leftmost-column test: with 4 columns, position 4 gives (4+1)%4 == 1.
		boolean isItemAtLeft=((getSelectedItemPosition()+1)%getNumColumns()==1?true:false);
		if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT&&isItemAtLeft){
			if(isFirstItemSelected())
				return true;
			setSelection(getSelectedItemPosition()-1);
			return true;
		}if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT&&isFirstItemSelected()){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Needs a non-null adapter whenever a right key arrives.
	 */
	private boolean isLastItemSelected(){
		return getSelectedItemPosition()==getAdapter().getCount()-1;
	}
	
	private boolean isFirstItemSelected(){
		return getSelectedItemPosition()==0;
	}
}
