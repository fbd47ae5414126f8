/*
 * Highlights the file list's selected row in its adapter while the list has focus, and clears the
 * highlight with -1 when focus leaves.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.ChannelListAdapter;

final class SecondListFocusListener
  implements View.OnFocusChangeListener
{
  final ChannelBrowser browser;

  SecondListFocusListener(ChannelBrowser paramChannelBrowser)
  {
    this.browser = paramChannelBrowser;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    ((ChannelListAdapter)this.browser.fileListView.getAdapter()).setSelectedPosition(paramBoolean ? this.browser.fileListView.getSelectedItemPosition() : -1);
  }
}
