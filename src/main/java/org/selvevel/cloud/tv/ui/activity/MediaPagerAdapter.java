/*
 * Serves a fragment list through a FragmentStatePagerAdapter, which may drop and rebuild the state
 * of off-screen fragments. The adapter keeps the reference it was given, so later changes to that
 * list show up in count and items.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import renterix.me.vms.lib.util.AppLogger;

final class MediaPagerAdapter extends FragmentStatePagerAdapter {
    final MediaActivity activity;
    /**
     * This is the list object passed to the constructor. It must not be null, because getCount
     * reads its size.
     */
    private List<Fragment> fragments;

	public MediaPagerAdapter( MediaActivity activity, FragmentManager fm , List<Fragment> fragments)
	{
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

    @Override
	public final Fragment getItem(int index)
	{
		AppLogger.log( MediaActivity.TAG + "fragments=" + fragments.get(index));
		return (Fragment) fragments.get(index);
	}

	@Override
	public final int getCount()
	{
		return fragments.size();
	}

	@Override
	public final int getItemPosition(Object object)
	{
		// Causes adapter to reload all Fragments when
		// notifyDataSetChanged is called
		return POSITION_NONE;
	}

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        // Only delegates to the superclass, which reuses or creates the fragment for the position.
        Object obj = super.instantiateItem(container, position);
        return obj;
    }
}
