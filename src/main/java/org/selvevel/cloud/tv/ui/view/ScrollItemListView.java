/*
 * A ListView for D-pad use whose onKeyDown compares the selection with the first or last visible
 * row on up and down presses but acts on neither result, so every key ends in the standard
 * ListView handling.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

public class ScrollItemListView extends ListView {
    public ScrollItemListView(Context context) {
        super(context);
    }

    public ScrollItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (getSelectedItemPosition() + 1 == getLastVisiblePosition()) {
            }


        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (getSelectedItemPosition() == getFirstVisiblePosition()) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
