/*
 * Handles clicks on the navigation trail. Clicking an earlier entry cuts the trail back to that
 * entry and lists its location again with the matching task; "/" reloads the root menu.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.selvevel.cloud.tv.domain.FileEntry;

final class FileItemClickListener implements AdapterView.OnItemClickListener {

    private static final Executor LIST_EXECUTOR = Executors.newCachedThreadPool();

    final ChooseExternalSubtitlesDialog owner;

    FileItemClickListener(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last entry is the current location, so a click on it is ignored, unless it is also
        // position 0, so the root can be reloaded when it is the only entry.
        if(position != owner.dirAdapter.getCount() - 1 || position == 0) {
            // subList is a view of entries 0 to position; clicking index 1 of four entries keeps
            // two.
            List<FileEntry> newList = owner.dirAdapter.getEntries().subList(0, position + 1);
            owner.dirAdapter.setEntries(newList, true);
            FileEntry item = (FileEntry) owner.dirAdapter.getItem(position);
            if("/".equals(item.path)) {
                owner.loadRootEntries();
            } else {
                int type = item.type;
                if(type == 2 || type == 1) {
                    new SmbNfsListTask(owner, item.username, item.password, false, null).executeOnExecutor(LIST_EXECUTOR, item.path, item.workgroup, type == 1 ? "smb" : "nfs");
                } else {
                    new LocalDirectoryTask(owner).executeOnExecutor(LIST_EXECUTOR, item.path);
                }
            }
        }
    }

}
