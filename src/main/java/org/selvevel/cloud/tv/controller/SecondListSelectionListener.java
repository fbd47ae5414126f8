/*
 * Keeps the file list adapter's highlighted row in step with the selection, but only while the
 * list has focus. Otherwise it passes -1, so no row is highlighted.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.ChannelListAdapter;

final class SecondListSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  final ChannelBrowser browser;

  SecondListSelectionListener(ChannelBrowser paramChannelBrowser)
  {
    this.browser = paramChannelBrowser;
  }

  @Override
  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ((ChannelListAdapter)this.browser.fileListView.getAdapter()).setSelectedPosition(this.browser.fileListView.isFocused() ? paramInt : -1);
  }

  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
