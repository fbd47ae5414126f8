package org.selvevel.cloud.tv.ui.dialog;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.goland.SmbUtil.SmbItem;
import org.selvevel.lib.smb.SmbScanHelper.OnScanNetWorkSmbListerner;

final class SmbScanResultListener implements OnScanNetWorkSmbListerner {

    final FileBrowseClickListener owner;

    SmbScanResultListener(FileBrowseClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public final void result(List<SmbItem> arrayList) {
        owner.owner.hideLoading();
        if(arrayList != null) {
            List<FileEntry> saveList = new ArrayList<FileEntry>();
            FileEntry top = new FileEntry();
            top.name = "..";
            top.path = "smb://";
            top.type = 2;
            saveList.add(top);
            for(int i = 0; i < arrayList.size(); i++) {
                FileEntry folder = new FileEntry();
                folder.name = arrayList.get(i).name;
                folder.path = "smb://" + arrayList.get(i).name;
                folder.type = 1;
                // The item's domain is kept as the entry's workgroup.
                folder.workgroup = arrayList.get(i).domain;
                folder.directory = true;
                saveList.add(folder);
            }

            owner.owner.fileAdapter.setEntries(saveList, true);
        }
    }

}
