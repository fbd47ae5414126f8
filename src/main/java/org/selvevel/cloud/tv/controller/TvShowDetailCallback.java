/*
 * Applies the show details returned for TvShowDetailController.loadTvShowData to that controller's
 * views.
 */
package org.selvevel.cloud.tv.controller;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.util.ImageUrls;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Fills the TV show details. A null result leaves the screen as it is.
 */
final class TvShowDetailCallback extends AsyncLoadTask<VideoModel.TVShowDetail> {
  final TvShowDetailController controller;

  TvShowDetailCallback(TvShowDetailController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    if (result != null) {
      // Stored first: the play button opens the episode picker only once this is set.
      controller.tvShowDetail = result;
      controller.titleText3.setText(result.title);
      // The header title is optional and filled only if setTitleView supplied one.
      if (controller.titleView != null) {
        controller.titleView.setText(result.title);
      }
      ImageLoader.getInstance().displayImage(ImageUrls.getImageUrl(result.poster),
          controller.backgroundImage, controller.imageOptions);
      controller.parseFormatVersion(result.poster);
    }
  }
}
