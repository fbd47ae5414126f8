package org.selvevel.cloud.tv.controller;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * Keeps the loaded seasons and shows the chosen one. A null result leaves the grid empty.
 */
final class DramaEpisodesCallback extends AsyncLoadTask<List<VidOnMeMode.EpisondesData>> {
  final TvShowDramaController controller;

  DramaEpisodesCallback(TvShowDramaController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    controller.dismissLoadingDialog();
    if (result != null) {
      controller.seasons = result;
      controller.showSeason();
    }
  }
}
