/*
 * Mirrors the selection of the dialog's folder list into its FileListAdapter, which redraws to
 * highlight that row.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;

final class DirListSelectListener implements AdapterView.OnItemSelectedListener {

    final ChooseExternalSubtitlesDialog owner;

    DirListSelectListener(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    /**
     * While the list lacks focus, -1 is passed instead of the position, so no row is highlighted.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((FileListAdapter) owner.dirList.getAdapter()).setSelectedPosition(!owner.dirList.isFocused() ? -1 : position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}

}
