/*
 * When run, reloads the grid from index 0 with its current filter and request arguments.
 */
package org.selvevel.cloud.tv.controller;

final class ReloadRunnable implements Runnable {
  final MovieGridFragment fragment;

  ReloadRunnable(MovieGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.loadPage(0, fragment.filterBundle, fragment.requestArgs);
  }
}
