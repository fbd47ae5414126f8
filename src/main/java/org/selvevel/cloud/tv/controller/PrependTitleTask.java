/*
 * Puts the localized all entry at the front of a loaded title list, then passes the list to the
 * callback if there is one.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class PrependTitleTask extends AsyncLoadTask<List<String>> {
  final TitleListCallback callback;
  final FilterMenuController fragment;

  PrependTitleTask(FilterMenuController fragment, TitleListCallback callback) {
    this.fragment = fragment;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // The list is changed in place, so the callback receives that same list.
    result.add(0, fragment.resources.getString(R.string.all));
    if (callback != null) {
      callback.onLoaded(result);
    }
  }
}
