/*
 * Forwards a click on any view to the owning controller's server help page, and prints and
 * swallows any exception it throws.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
  final AbstractController owner;

  ActionClickListener(AbstractController owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    try {
      owner.openServerHelpPage();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
