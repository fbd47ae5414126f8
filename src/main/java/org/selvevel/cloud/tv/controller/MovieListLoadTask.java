/*
 * Puts a page of a collection's movies into the presenter's list and sets the arrow buttons to
 * match its size.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import jsonrpc.api.result.MovieListResult;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class MovieListLoadTask extends AsyncLoadTask<MovieListResult> {
  final MovieCollectionPresenter presenter;

  MovieListLoadTask(MovieCollectionPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    presenter.dismissLoadingDialog();
    if (result != null) {
      presenter.movieList.populate(result.items);
      // Under five items both arrows hide, which matches onItemStateChanged ignoring lists of four
      // or fewer. Otherwise only the down arrow shows at the start.
      if (result.items.size() < 5) {
        presenter.upButton.setVisibility(View.INVISIBLE);
        presenter.downButton.setVisibility(View.INVISIBLE);
      } else {
        presenter.upButton.setVisibility(View.INVISIBLE);
        presenter.downButton.setVisibility(View.VISIBLE);
      }
    } else {
      // A null result shows the reload error.
      presenter.showError(R.string.error_reload_data, R.string.please_check_vms_server);
    }
  }
}
