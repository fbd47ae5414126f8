/*
 * Moves the left adapter's highlight to the newly selected row while the list is focused, and
 * passes -1 otherwise. Together with LeftListFocusListener, this makes the highlight follow both
 * focus and selection.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;

final class LeftListSelectListener implements AdapterView.OnItemSelectedListener {
  final ExternalSubtitlePopup popup;

  LeftListSelectListener(ExternalSubtitlePopup popup) {
    this.popup = popup;
  }

  @Override public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    ((FileListAdapter)this.popup.leftList.getAdapter()).setSelectedPosition(this.popup.leftList.isFocused() ? position : -1);
  }

  @Override public final void onNothingSelected(AdapterView<?> adapterView) {

  }
}
