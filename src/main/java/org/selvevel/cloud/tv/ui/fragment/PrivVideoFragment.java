/*
 * Video page inside MediaActivity that delegates to a MediaVideoController, which lists either
 * videos or their folders. The fragment loads the list lazily when its page is shown, reloads it
 * on refresh, and forwards pause, resume and destroy to the controller. The host activity captured
 * in onAttach is handed to the controller in onCreate, which Android calls after onAttach, so the
 * field is set by then.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.MediaVideoController;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.R;

public final class PrivVideoFragment extends BaseListFragment
{
  private MediaVideoController controller;
  /**
   * Set in onAttach. The cast requires the host to be a MediaActivity, and the assignment compiles
   * only because MediaActivity is a CodeLabel.
   */
  private CodeLabel hostActivity;
  private View rootView;

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // contentFrame stays null until this runs, which is why setFocusability checks it.
    this.contentFrame = ((FrameLayout)this.rootView.findViewById(R.id.rootview));
    this.controller.bindViews3(this.rootView);
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    this.hostActivity = ((MediaActivity)paramActivity);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.controller = new MediaVideoController(getActivity(), new Handler());
    MediaVideoController localMediaVideoController = this.controller;
    CodeLabel localCodeLabel = this.hostActivity;
    localMediaVideoController.checkProtocol(localCodeLabel);
    this.controller.initAdapters();
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_video, paramViewGroup, false);
    return this.rootView;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    if (this.controller != null)
    {
      MediaVideoController localMediaVideoController = this.controller;
      VMTVApp.getInstance().unregisterController(localMediaVideoController);
    }
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    if (this.controller != null)
      this.controller.deactivate();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    if (this.controller != null)
      this.controller.activate();
  }

  @Override
  public final void onStop()
  {
    super.onStop();
    if (this.controller != null)
    {
      MediaVideoController localMediaVideoController = this.controller;
    }
  }

  @Override
  public final void onPageShown()
  {
    // Grid mode lists the videos themselves, otherwise their folders.
    if (MediaVideoController.isGridMode())
    {
      List<VideoModel.PrivVideo> localList1 = this.controller.getVideos();
      // Loads only when nothing is cached yet, so returning to this page keeps the current list. A
      // null list and an empty one are treated alike.
      if ((localList1 == null) || (localList1.size() == 0))
      {
        // The request manager is reset before every load from 0, and refresh uses the same order.
        this.controller.resetRequestManager();
        this.controller.loadVideos(0);
      }
    }
    else
    {
      List<VideoModel.PrivVideoPaths> localList2 = this.controller.getPaths();
      if ((localList2 == null) || (localList2.size() == 0))
      {
        this.controller.resetRequestManager();
        this.controller.loadPaths(0);
      }
    }
  }

  @Override
  public final void refresh()
  {
    // Unlike onPageShown, refresh reloads even when data is present, calling refreshAdapter first.
    this.controller.refreshAdapter();
    this.controller.resetRequestManager();
    MediaVideoController localMediaVideoController = this.controller;
    if (MediaVideoController.isGridMode())
      this.controller.loadVideos(0);
    else
      this.controller.loadPaths(0);
  }

  @Override
  public final void setFocusability(int paramInt)
  {
    // The int is a ViewGroup descendant-focusability constant, such as FOCUS_BLOCK_DESCENDANTS to
    // keep key focus out of the list. Calls made before onActivityCreated are ignored.
    if (this.contentFrame != null)
      this.contentFrame.setDescendantFocusability(paramInt);
  }

  @Override
  public final Bundle getFilterArgs()
  {
    // This page has no filter, so it reports null.
    return null;
  }

  @Override
  public final boolean canFocus()
  {
    // Focus is refused while the controller is loading. The controller must already exist, which
    // holds once onCreate has run.
    return !this.controller.loading;
  }
}
