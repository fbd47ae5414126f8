/*
 * Lists the videos of one folder through a PathVideoController. onCreate prepares the controller's
 * path state. onActivityCreated binds the toolbar and the list, sets the title, and starts loading
 * from 0 with a loading indicator. onStop and onDestroy call static adapter methods on
 * PathVideoController.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.controller.PathVideoController;
import org.selvevel.cloud.tv.R;

public class VideoFolderListFragment extends ToolbarFragment
{
  private PathVideoController controller;
  private View rootView;

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    bindViews(this.rootView);
    this.controller.bindViews3(this.rootView);
    String str1 = getActivity().getIntent().getStringExtra("title");
    // The folder name comes from the activity's "title" extra. If the extra is missing,
    // getStringExtra returns null and the title ends in the text "null".
    String str2 = getString(R.string.video) + " > " + str1;
    this.titleText.setText(str2);
    // The load starts on every onActivityCreated, so a recreated fragment fetches the folder
    // again.
    this.controller.showLoading();
    this.controller.loadVideos(0);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.controller = new PathVideoController(getActivity(), new Handler());
    this.controller.initPathState();
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_video_folderlist, null);
    return this.rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Static call; the controller check only confirms that onCreate has run.
    if (this.controller != null)
      PathVideoController.resetAdapter();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("VideoFolderListFragment");
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("VideoFolderListFragment");
    if (this.controller != null)
      this.controller.activate();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    if (this.controller != null)
      PathVideoController.refreshAdapter();
  }

  @Override
  public final void onBackAction()
  {
    if (this.controller != null)
      this.controller.dismissMessage();
    getActivity().finish();
  }
}
