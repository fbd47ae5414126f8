/*
 * Handles clicks on the left path list. In file mode, any row returns the right list to the online
 * subtitle adapter. Outside file mode, clicks do nothing.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import org.selvevel.cloud.tv.domain.FileEntry;

final class LeftItemClickListener implements AdapterView.OnItemClickListener{
  final ExternalSubtitlePopup popup;

  LeftItemClickListener(ExternalSubtitlePopup popup) {
    this.popup = popup;
  }

  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    if (this.popup.inFileMode) {
      this.popup.inFileMode = false;
      this.popup.rightList.setAdapter(this.popup.rightAdapter);
      List<FileEntry> files=this.popup.leftAdapter.getData();
      if (files!=null) {
    	  // Index 1 is the subtitle name added when file mode began. The local entry at index 0
    	  // stays, so [local, name] becomes [local].
    	  files.remove(1);
    	  this.popup.leftAdapter.setData(files,true);
      }
    }
  }
}
