/*
 * Marks the file list's selected row in its adapter while the list has focus, and sets the
 * adapter's selected position to -1 when focus leaves.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;

final class FocusAdapterListener implements View.OnFocusChangeListener {

    final ChooseExternalSubtitlesDialog owner;

    FocusAdapterListener(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ((FileListAdapter) owner.fileList.getAdapter()).setSelectedPosition(hasFocus ? owner.fileList.getSelectedItemPosition() : -1);
    }

}
