/*
 * Converts an NFS scan result into file-browser entries: the loading indicator is hidden first,
 * then a non-null list becomes a ".." entry plus one directory entry per item, passed to the
 * owner's adapter.
 */
package org.selvevel.cloud.tv.ui.dialog;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.goland.FileBrowser.FileItem;
import org.selvevel.lib.smb.NfsScanHelper.OnScanNetWorkNfsListerner;

final class NfsScanResultListener implements OnScanNetWorkNfsListerner {

    final FileBrowseClickListener owner;

    NfsScanResultListener(FileBrowseClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void result(List<FileItem> arrayList) {
        owner.owner.hideLoading();
        // A null result leaves the current listing untouched, though loading is already hidden.
        if(arrayList != null) {
            List<FileEntry> saveList = new ArrayList<FileEntry>();
            FileEntry top = new FileEntry();
            top.name = "..";
            top.path = "nfs://";
            top.type = 2;
            saveList.add(top);
            for(int i = 0; i < arrayList.size(); i++) {
                FileEntry folder = new FileEntry();
                folder.name = arrayList.get(i).name.substring(6, arrayList.get(i).name.length());
                folder.path = arrayList.get(i).name;
                folder.type = 2;
                folder.directory = true;
                saveList.add(folder);
            }

            owner.owner.fileAdapter.setEntries(saveList, true);
        }
    }

}
