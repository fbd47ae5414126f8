package org.selvevel.cloud.tv.controller;

import org.selvevel.cloud.tv.ui.dialog.Action;
import org.selvevel.cloud.tv.ui.dialog.PlayErrorDialog;

import renterix.me.vms.lib.util.ServerManager;

/**
 * Retry of the protocol check: hides the dialog and checks the current server again.
 */
final class PlayErrorRetryListener implements Action {
  final AbstractController owner;
  final PlayErrorDialog dialog;

  PlayErrorRetryListener(AbstractController owner, PlayErrorDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final void onAction() {
    dialog.hide();
    owner.checkProtocol(ServerManager.getInstance().getCurrentSource());
  }
}
