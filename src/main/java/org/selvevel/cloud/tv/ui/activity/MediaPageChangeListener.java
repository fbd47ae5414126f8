/*
 * Mirrors each page selection into MediaActivity. The filter bar is visible only on pages 0 and 1,
 * the index is stored and the text colors are reset. onPageShown is called on the page's fragment,
 * and for pages 0 and 1 the filter values are reloaded from its bundle and passed to
 * updateFilterBar.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.selvevel.cloud.tv.ui.fragment.BaseListFragment;

final class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
    final MediaActivity activity;

    MediaPageChangeListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int index) {

        activity.filterContainer.setVisibility( ( index == 0 || index == 1 ) ? View.VISIBLE : View.INVISIBLE );
        activity.currentIndex = index;
        activity.resetTextColors();
        BaseListFragment fragment = activity.getFragmentAt(activity.currentIndex);
        if (fragment != null) {

            // Every page, the last one included, gets onPageShown here, and it comes before the
            // filter bar refresh.
            fragment.onPageShown();
        }

        if( (activity.currentIndex == 0 || activity.currentIndex == 1) && fragment != null ) {

            // This is cleared even when the bundle is null, so updateFilterBar then gets an empty
            // list.
            activity.filterValues.clear();
            Bundle bundle = fragment.getFilterArgs();

            if ( bundle != null ) {

                activity.filterValues.add( 0, bundle.getString( "year.key" ) );
                activity.filterValues.add( 1, bundle.getString( "genre.key" ) );
                activity.filterValues.add( 2, bundle.getString( "county.key" ) );
            }

            activity.updateFilterBar( activity.filterValues );
        }
    }
}
