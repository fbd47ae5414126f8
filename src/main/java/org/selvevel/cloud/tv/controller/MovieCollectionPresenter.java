/*
 * Shows one page of movies for a collection type in a scrolling list with up and down arrow
 * buttons. The caller first sets the title, page and type with setParams, then binds the views
 * with bindViews8, then calls loadMovies. The request goes through the shared request manager. Its
 * result comes back to MovieListLoadTask, which fills the list and sets the arrows. Focus changes
 * in the list drive the arrows' visibility through onItemStateChanged, and choosing an item opens
 * its detail screen through MovieItemClickListener.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.MovieCollectionListView;
import org.selvevel.cloud.tv.ui.view.OnItemStateListener;
import renterix.me.vms.lib.api.callback.MovieCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

public final class MovieCollectionPresenter extends AbstractController
    implements View.OnClickListener, OnItemStateListener {
  
  private MovieCallback requestManager;

  private int typeId;
  private int pageIndex;
  private String title;
  private final Bundle defaultArgs = new Bundle();
  
  MovieCollectionListView movieList;
  ImageButton upButton;
  ImageButton downButton;

  private LinearLayout loadingLayout;

  public MovieCollectionPresenter(FragmentActivity activity, Handler handler) {
    super(activity, handler);
    // The request manager is fetched with this presenter as its listener, and activate registers
    // this presenter as the listener again.
    requestManager = VmsRequests.getInstance(this.activity.getApplicationContext(), this);
  }

  // --- Discrete view methods ---

  public final void bindViews8(View view) {
    loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);

    upButton = (ImageButton) view.findViewById(R.id.up_button);
    // The arrow buttons are not focusable, so remote-control focus stays in the list and the
    // arrows only signal that more items exist.
    upButton.setFocusable(false);
    downButton = (ImageButton) view.findViewById(R.id.down_button);
    downButton.setFocusable(false);
    
    movieList = (MovieCollectionListView) view.findViewById(R.id.movie_list);
    movieList.setmListener(this);
    movieList.setOnTabChangedListener(new MovieItemClickListener(this));

    TextView tv = (TextView) view.findViewById(R.id.title);
    // The header shows whatever setParams stored, so setParams must run before binding.
    tv.setText(title);
  }

  // --- Discrete logic methods ---

  public final void loadMovies() {
    showLoading();
    // Asks for items 0 to 60 of typeId, with -1 for both sort arguments and pageIndex as the last
    // argument. A new MovieListLoadTask receives each result.
    requestManager.getVmsMovies(new MovieListLoadTask(this), typeId, -1, -1, 0, 60, defaultArgs, pageIndex);
  }

  public final void setParams(String title, int pageIndex, int typeId) {
    this.title = title;
    this.pageIndex = pageIndex;
    this.typeId = typeId;
  }

  // --- Protocol methods ---

  @Override
  public final void onItemStateChanged(int currentIndex, int listSize, boolean isScrollTop) {
    // The arrows change only for lists longer than four items. When isScrollTop is true, the up
    // arrow appears past index 3 and the down arrow hides on the last item. Otherwise the down
    // arrow appears while four or more items lie below, and the up arrow hides at index 0. Example
    // with 10 items: index 5 with isScrollTop shows the up arrow, and index 9 hides the down
    // arrow.
    if (listSize > 4) {
      if (isScrollTop) {
        if (currentIndex > 3)
          upButton.setVisibility(View.VISIBLE);
        if (currentIndex == listSize - 1)
          downButton.setVisibility(View.INVISIBLE);
      } else {
        if (currentIndex < listSize - 4)
          downButton.setVisibility(View.VISIBLE);
        if (currentIndex == 0) {
          upButton.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  @Override
  public final void onRequestError(Exception e, String method) {
    // Only failures of the movie list request are handled. API and JSON-RPC errors show the
    // disconnected message, I/O errors ask the user to check the server, and any other exception
    // only hides the loading layout.
    if ("getVmsMovies".equals(method)) {
      dismissLoadingDialog();
      if (e instanceof ApiException) {
        showMessage(R.string.vms_server_disconnected);
      } else if (e instanceof jsonrpc.api.exception.JsonRpcException) {
        showMessage(R.string.vms_server_disconnected);
      } else if (e instanceof IOException) {
        showMessage(R.string.vms_please_check_vms_server);
      }
    }
  }

  @Override
  public void activate() {
    super.activate();
    if (requestManager!= null)
      requestManager.setListener(this);
  }

  public static void doNothing() {}

  @Override
  public void onClick(View v) {}
  
  @Override
  public final void showLoading() {
    // The null check lets the loading calls run before bindViews8 has set the layout.
    if (loadingLayout != null)
      loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public final void dismissLoadingDialog() {
    if (loadingLayout != null)
      loadingLayout.setVisibility(View.GONE);
  }
}
