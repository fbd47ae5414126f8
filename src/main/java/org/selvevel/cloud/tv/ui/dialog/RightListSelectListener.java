/*
 * Moves the right adapter's highlight to the newly selected row while the list is focused, and
 * passes -1 otherwise. inFileMode picks the adapter type to cast to, matching whichever adapter
 * the click listeners last set on the right list.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.SubtitleFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.SubtitleListAdapter;

final class RightListSelectListener implements AdapterView.OnItemSelectedListener {

  final ExternalSubtitlePopup popup;

  RightListSelectListener(ExternalSubtitlePopup popup) {
    this.popup = popup;
  }

  @Override public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (!this.popup.inFileMode) {
      ((SubtitleListAdapter) this.popup.rightList.getAdapter()).setSelectedPosition(this.popup.rightList.isFocused() ? position
          : -1);
    } else {
      ((SubtitleFileAdapter) this.popup.rightList.getAdapter()).setSelectedPosition(this.popup.rightList.isFocused() ? position : -1);
    }
  }

  /**
   * An empty selection changes nothing, so the highlight stays where it was last set.
   */
  @Override public final void onNothingSelected(AdapterView<?> adapterView) {

  }
}
