/*
 * TV-show list page that delegates loading and display to a TvShowListController. The list is
 * fetched lazily the first time the page is shown and fetched again on refresh. Each fetch stores
 * the filter bundle and the controller-built query arguments on the controller. The host activity
 * taken in onAttach is passed to the controller in onCreate, and the controller's views are bound
 * in onActivityCreated once the layout exists.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.TvShowListController;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.R;

public final class TvShowFragment extends BaseListFragment
{
  private TvShowListController controller;
  private CodeLabel hostActivity;
  private View rootView;

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    this.contentFrame = ((FrameLayout)this.rootView.findViewById(R.id.rootview));
    this.controller.initViews(this.rootView);
  }

  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    // The host activity must be a CodeLabel, or this cast throws ClassCastException.
    this.hostActivity = ((CodeLabel)paramActivity);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.controller = new TvShowListController(getActivity(), new Handler());
    TvShowListController localTvShowListController1 = this.controller;
    CodeLabel localCodeLabel = this.hostActivity;
    localTvShowListController1.checkProtocol(localCodeLabel);
    this.controller.initAdapter();
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_library, paramViewGroup, false);
    return this.rootView;
  }

  @Override
  public final boolean onContextItemSelected(MenuItem paramMenuItem)
  {
    // Returns true for every item, consuming any context-menu selection without acting on it.
    return true;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    if (this.controller != null)
    {
      TvShowListController localTvShowListController1 = this.controller;
      VMTVApp.getInstance().unregisterController(localTvShowListController1);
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
  }

  @Override
  public final void onPageShown()
  {
    List<VideoModel.TVShowDetail> localList;
    if (this.controller == null)
      localList = null;
    else
      localList = this.controller.getTvShows();
    // Fetches only when nothing is loaded yet; a list that is already filled is kept as is.
    if ((localList == null) || (localList.size() == 0))
    {
      this.controller.resetLoader();
      // The filter is read anew for every fetch and kept on the controller, where getFilterArgs
      // reports it.
      Bundle localBundle = new MediaFilterPrefs().getTvShowFilterBundle();
      this.controller.filterBundle = localBundle;
      Bundle localBundle1 = this.controller.buildQueryArgs();
      this.controller.queryArgs = localBundle1;
      // Both bundles are passed directly here as well as stored on the controller.
      this.controller.loadTvShows(0, localBundle, localBundle1);
    }
  }

  @Override
  public final void refresh()
  {
    // Unlike onPageShown, refresh fetches even when a list is present, after calling clearTvShows
    // and resetLoader.
    this.controller.clearTvShows();
    this.controller.resetLoader();
    Bundle localBundle = new MediaFilterPrefs().getTvShowFilterBundle();
    this.controller.filterBundle = localBundle;
    Bundle localBundle1 = this.controller.buildQueryArgs();
    this.controller.queryArgs = localBundle1;
    this.controller.loadTvShows(0, localBundle, localBundle1);
  }

  @Override
  public final void setFocusability(int paramInt)
  {
    // Ignored until onActivityCreated has set contentFrame.
    if (this.contentFrame != null)
      this.contentFrame.setDescendantFocusability(paramInt);
  }

  @Override
  public final Bundle getFilterArgs()
  {
    // Null until a fetch has stored a filter, and also null when there is no controller.
    return this.controller != null ? this.controller.filterBundle : null;
  }

  @Override
  public final boolean canFocus()
  {
    // Focus is refused while the controller is loading.
    return !this.controller.loading;
  }
}
