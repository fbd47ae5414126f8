/*
 * Mirrors the left list's focus into its adapter: on focus gain the list's selected position is
 * marked, and on focus loss -1 clears the mark.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;

final class SubtitleFocusListener implements View.OnFocusChangeListener {
	final ChooseExternalSubtitlesDialog dialog;

	SubtitleFocusListener(ChooseExternalSubtitlesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		FileListAdapter adapter = (FileListAdapter) dialog.dirList
				.getAdapter();
		int focusItem = hasFocus ? dialog.dirList.getSelectedItemPosition() : -1;
		adapter.setSelectedPosition(focusItem);
	}
}
