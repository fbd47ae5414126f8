/*
 * A GridView that is measured tall enough to show all of its rows instead of scrolling. When a
 * touch is released on empty space rather than on a cell, it hides the soft keyboard and consumes
 * the touch. It must be created with an Activity context.
 */
package org.selvevel.cloud.tv.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;

public class NoScrollGrideView extends GridView {

    private Activity activity;

    public NoScrollGrideView(Context context) {
        super(context);
        // The cast throws ClassCastException if the context is not an Activity; the activity
        // supplies the input method service.
        activity = (Activity) context;
    }

    public NoScrollGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public NoScrollGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            // A release outside every cell hides the keyboard and sets flag, so the base class
            // never sees that touch; all other events go to super.
            if (position == GridView.INVALID_POSITION) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                flag = true;
            }
        }
        if (!flag) {
            flag = super.onTouchEvent(ev);
        }
        return flag;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2, a large bound that fits the size bits of a measure
        // spec, lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
