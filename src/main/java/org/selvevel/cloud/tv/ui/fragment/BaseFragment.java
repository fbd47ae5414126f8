package org.selvevel.cloud.tv.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's screens hosted by FragmentManagerActivity.
 */
public abstract class BaseFragment extends Fragment {
}
