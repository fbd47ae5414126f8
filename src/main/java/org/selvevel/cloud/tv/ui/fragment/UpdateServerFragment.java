/*
 * Runs the server-upgrade screen through a ServerUpgradeFragment controller built from the "host"
 * and "port" extras of the activity's intent. While the screen is open, the
 * "is_open_scrren_savers" preference is forced off. Its earlier value is written back both in
 * tryExit and in onDestroy. The controller's views are built in onCreateView, so they exist by the
 * time the upgrade service starts in onActivityCreated.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.controller.ServerUpgradeFragment;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.R;

public class UpdateServerFragment extends BaseFragment
{
  private ServerUpgradeFragment controller;
  private View rootView;
  /**
   * Preference value from before this screen opened. Both exit paths restore this same value, so
   * the result is identical either way.
   */
  private boolean screenSaverOpen;

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    if (this.controller != null)
      this.controller.startUpgradeService();
  }

  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    String str = getActivity().getIntent().getStringExtra("host");
    // A missing "port" extra gives 0.
    int i = getActivity().getIntent().getIntExtra("port", 0);
    this.controller = new ServerUpgradeFragment(getActivity(), new Handler());
    this.controller.setUpgradeSource(str, i);
    this.controller.registerEventBus();
    // The screen saver stays off while the upgrade page is shown.
    this.screenSaverOpen = AppPrefs.getBoolean("is_open_scrren_savers", false);
    AppPrefs.setBoolean("is_open_scrren_savers", false);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.activity_updateserver, paramViewGroup, false);
    // Relies on onCreate having already made the controller.
    this.controller.initViews(this.rootView);
    return this.rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    AppPrefs.setBoolean("is_open_scrren_savers", this.screenSaverOpen);
    if (this.controller != null)
      this.controller.onDestroyView();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("UpdateServerFragment");
    if (this.controller != null)
      this.controller.deactivate();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("UpdateServerFragment");
    if (this.controller != null)
      this.controller.activate();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    if (this.controller != null)
    {
      // Static call, made only when a controller exists.
      ServerUpgradeFragment.onStatusReset();
    }
  }

  public final void tryExit()
  {
    boolean bool;
    if (this.controller == null)
      bool = true;
    else
      bool = this.controller.canExit;
    // While the controller's canExit is false, the call does nothing, so the screen cannot be left
    // this way. Without a controller it always exits.
    if (bool)
    {
      AppPrefs.setBoolean("is_open_scrren_savers", this.screenSaverOpen);
      if (this.controller != null)
        this.controller.dismissMessage();
      getActivity().finish();
    }
  }
}
