/*
 * Highlights the left list's selected row only while the list has focus. Gaining focus passes the
 * current selected position to the adapter, and losing focus passes -1 to clear the highlight.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;

final class LeftListFocusListener implements View.OnFocusChangeListener {

  private final ExternalSubtitlePopup popup;

  LeftListFocusListener(ExternalSubtitlePopup popup) {
    this.popup = popup;
  }

  @Override public final void onFocusChange(View v, boolean hasFocus) {
    ((FileListAdapter)this.popup.leftList.getAdapter()).setSelectedPosition(hasFocus ? this.popup.leftList.getSelectedItemPosition() : -1);
  }
}
