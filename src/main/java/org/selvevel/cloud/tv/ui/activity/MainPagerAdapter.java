/*
 * Pages MainActivity's fragments list through a FragmentPagerAdapter. Count and items are read
 * from that list on every call, so the list must be changed before notifyDataSetChanged is called.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import renterix.me.vms.lib.util.AppLogger;

final class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    public MainPagerAdapter( MainActivity activity, FragmentManager fm ) {
        super( fm );
        this.activity = activity;
    }

    @Override
    public final Fragment getItem( int index ) {

        // Logs and returns the fragment at index. An index past the end of the list throws
        // IndexOutOfBoundsException.
        AppLogger.log( MainActivity.TAG + "fragments=" + activity.fragments.get( index ) );
        return (Fragment) activity.fragments.get( index );
    }

    @Override
    public final int getCount() {
        return activity.fragments.size();
    }

    @Override
    public final int getItemPosition( Object object ) {
        // Causes adapter to reload all Fragments when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }
}
