/*
 * Handles right-list clicks in three cases. Outside file mode, a click opens that subtitle's
 * files. In file mode, row 0 goes back, and any other row selects a file and reports it to the
 * callback.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.cloud.tv.ui.adapter.SubtitleFileAdapter;

final class RightItemClickListener implements AdapterView.OnItemClickListener{
  final ExternalSubtitlePopup popup;

  RightItemClickListener(ExternalSubtitlePopup popup) {
    this.popup = popup;
  }

  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (!this.popup.inFileMode) {
      this.popup.inFileMode = true;
      this.popup.fileEntries = new ArrayList<VidOnMeMode.OnlineSubtitleListFileList>();
      // Builds a first row whose name and download URL are both "..", so row 0 of the file list
      // always means go back.
      ObjectNode node = new ObjectMapper().createObjectNode();
      node.put("name", "..");
      node.put("downloadurl", "..");
      VidOnMeMode.OnlineSubtitleListFileList rootFile = new VidOnMeMode.OnlineSubtitleListFileList(node);
      this.popup.fileEntries.add(rootFile);
      // Treats position as an index into onlineSubtitles, the list handed to rightAdapter.
      for (VidOnMeMode.OnlineSubtitleListFileList file : this.popup.onlineSubtitles.get(position).files) {
        this.popup.fileEntries.add(file);
      }
      // fileEntries keeps the order rows are shown in, so later click positions index it directly,
      // with the ".." row at 0.
      SubtitleFileAdapter adapter=new SubtitleFileAdapter(this.popup.activity);
      this.popup.rightList.setAdapter(adapter);
      adapter.setData(this.popup.fileEntries,true);
      // Appends the subtitle's name as path entry 1, e.g. [local] becomes [local, name]. The cast
      // needs getData to return an ArrayList.
      ArrayList<FileEntry> files=(ArrayList<FileEntry>)this.popup.leftAdapter.getData();
      FileEntry fe = new FileEntry();
      fe.name=this.popup.onlineSubtitles.get(position).name;
      files.add(fe);
      this.popup.leftAdapter.setData(files,true);
    } else if (position == 0) {
      this.popup.inFileMode = false;
      this.popup.rightList.setAdapter(this.popup.rightAdapter);
      List<FileEntry> files=this.popup.leftAdapter.getData();
      if (files!=null) {
    	  files.remove(1);
    	  this.popup.leftAdapter.setData(files,true);
      }
    } else {
      // The download URL, not the display name, identifies the choice, so clicking the already
      // chosen file again does nothing.
      String selectedName = this.popup.fileEntries.get(position).downloadurl;
      if (!selectedName.equals(this.popup.selectedName)) {
        this.popup.selectedName = selectedName;
        ((SubtitleFileAdapter)this.popup.rightList.getAdapter()).setLoading(false);
        ((SubtitleFileAdapter)this.popup.rightList.getAdapter()).setSelectedUrl(this.popup.selectedName);
        // The new URL is marked in the adapter, with loading off, before the optional callback is
        // told.
        if (this.popup.callback != null) {
          this.popup.callback.onSubtitleSelected(this.popup.fileEntries.get(position).name,
              this.popup.fileEntries.get(position).downloadurl, this.popup.videoUrl,
              this.popup.videoTitle, this.popup.extra);
        }
      }
    }
  }
}
