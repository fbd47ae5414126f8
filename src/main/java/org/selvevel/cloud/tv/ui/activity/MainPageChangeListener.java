/*
 * Keeps MainActivity's tab state in step with the pager. Each selection shows the filter bar only
 * on pages 0 and 1, stores the index and resets the tab colors. On every page but the last, it
 * then reloads filter values from the page's fragment (pages 0 and 1 only) and calls onPageShown
 * on it.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.selvevel.cloud.tv.ui.fragment.BaseListFragment;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener( MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged( int state ) {}

    @Override
    public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {}

    @Override
    public final void onPageSelected( int position ) {

        activity.filterContainer.setVisibility((position == 0 || position == 1) ? View.VISIBLE : View.INVISIBLE);
        activity.currentIndex = position;
        activity.resetTabTextColors();
        if (activity.currentIndex != activity.fragments.size() - 1) {

            BaseListFragment fragment = activity.getFragment(activity.currentIndex);

            if( (activity.currentIndex == 0 || activity.currentIndex == 1) && fragment != null ) {

                // This is cleared even when getFilterArgs returns null, so updateFilterViews then
                // gets an empty list. With a bundle it gets the year.key, genre.key and county.key
                // strings in slots 0, 1 and 2, and any of them may be null.
                activity.filterValues.clear();
                Bundle bundle = fragment.getFilterArgs();

                if ( bundle != null ) {

                    activity.filterValues.add( 0, bundle.getString( "year.key" ) );
                    activity.filterValues.add( 1, bundle.getString( "genre.key" ) );
                    activity.filterValues.add( 2, bundle.getString( "county.key" ) );
                }

                activity.updateFilterViews( activity.filterValues );
            }

            if (fragment != null) {
                fragment.onPageShown();
            }
        }
    }
}
