/*
 * Runs when the loading dialog's action fires: it reconnects and applies the navigation mode
 * again. It does this only while a fetch is still running.
 */
package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.ActionCallback;

final class ReloadDialogCallback
  implements ActionCallback
{
  final ChannelBrowser browser;

  ReloadDialogCallback(ChannelBrowser paramChannelBrowser)
  {
    this.browser = paramChannelBrowser;
  }

  @Override
  public final void onAction() {
    boolean fetching = this.browser.fetching;
    // If ListLoadCallback has already cleared fetching, the action does nothing.
    if (fetching) {
      this.browser.reconnect();
      this.browser.applyNavMode();
    }
  }
}
