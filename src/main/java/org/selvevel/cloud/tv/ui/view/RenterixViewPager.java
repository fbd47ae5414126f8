/*
 * A ViewPager that ignores keyboard and D-pad paging while keeping touch paging.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class RenterixViewPager extends ViewPager {
    public RenterixViewPager(Context context) {
        super(context);
    }

    public RenterixViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false reports every key as unhandled, so it passes on to other handlers.
        return false;
    }
}
