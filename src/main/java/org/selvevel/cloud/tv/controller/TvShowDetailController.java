package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.exception.JsonRpcException;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.dialog.TVShowSelectEpisodeDialog;
import renterix.me.vms.lib.api.callback.TvShowCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

/**
 * Details of one TV show, built on the same base as the movie details. The play button opens the
 * episode picker for the show.
 */
public final class TvShowDetailController extends DetailsBaseController {
  private int libraryId;
  int tvShowId;
  VideoModel.TVShowDetail tvShowDetail;
  TextView titleView;
  private TvShowCallback requestManager;

  public TvShowDetailController(FragmentActivity activity, Handler handler) {
    super(activity, handler);
  }

  public final void setLibraryId(int libraryId) {
    this.libraryId = libraryId;
  }

  /**
   * Reads the show's id from the intent (-1 when absent) and makes the request manager.
   */
  public final void prepare() {
    tvShowId = activity.getIntent().getIntExtra("idtvshow", -1);
    requestManager = VmsRequests.createTvShowCallback(activity.getApplicationContext(), this);
  }

  /**
   * Binds the detail views. A show has no share or other-version action, so those buttons hide.
   */
  @Override
  public void bindViews(View view) {
    bindViews4(view);
    shareButton.setVisibility(View.GONE);
    downloadButton.setVisibility(View.GONE);
  }

  /**
   * The header title, filled with the show's title once the details arrive.
   */
  public final void setTitleView(TextView titleView) {
    this.titleView = titleView;
  }

  public final void loadTvShowData() {
    requestManager.onTvShowDetail(new TvShowDetailCallback(this), libraryId, tvShowId);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.play_button) {
      if (tvShowDetail != null) {
        Intent intent = new Intent(activity, TVShowSelectEpisodeDialog.class);
        intent.putExtra("idtvshow", tvShowId);
        intent.putExtra("name", tvShowDetail.title);
        intent.putExtra("thumbnail", tvShowDetail.poster);
        intent.putExtra("idlibrary", libraryId);
        // The picker's result codes come back to TvShowDetailsFragment.onActivityResult.
        activity.startActivityForResult(intent, 0);
      } else {
        showMessage(R.string.vms_please_check_vms_server);
      }
    }
  }

  @Override
  public void onRequestError(Exception e, String method) {
    if ("getVmsTvShowDetail".equals(method)) {
      if (e instanceof ApiException) {
        showMessage(R.string.vms_server_disconnected);
      } else if (e instanceof JsonRpcException) {
        showMessage(R.string.vms_server_disconnected);
      } else if (e instanceof IOException) {
        showMessage(R.string.vms_please_check_vms_server);
      }
    }
  }

  @Override
  public void activate() {
    super.activate();
    if (requestManager != null) {
      requestManager.setListener(this);
    }
  }

  /**
   * Detaches and stops the request manager and drops the images.
   */
  public final void release() {
    if (requestManager != null) {
      requestManager.setListener(null);
      requestManager.cancel();
    }
    releaseImages();
  }
}
