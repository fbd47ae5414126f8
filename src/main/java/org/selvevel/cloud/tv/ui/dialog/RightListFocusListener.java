/*
 * Highlights the right list's selected row while it has focus, and clears it with -1 when focus is
 * lost. Because the right list swaps adapters, inFileMode decides whether to cast to
 * SubtitleListAdapter or SubtitleFileAdapter.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.SubtitleFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.SubtitleListAdapter;

final class RightListFocusListener implements View.OnFocusChangeListener {

  private final ExternalSubtitlePopup popup;

  RightListFocusListener(ExternalSubtitlePopup popup) {
    this.popup = popup;
  }

  @Override public final void onFocusChange(View v, boolean hasFocus) {
    if (!this.popup.inFileMode) {
      ((SubtitleListAdapter) this.popup.rightList.getAdapter()).setSelectedPosition(hasFocus ? this.popup.rightList.getSelectedItemPosition() : -1);
    } else {
      ((SubtitleFileAdapter) this.popup.rightList.getAdapter()).setSelectedPosition(hasFocus ? this.popup.rightList.getSelectedItemPosition() : -1);
    }
  }
}
