/*
 * Handles a click in the file list of ChooseExternalSubtitlesDialog and decides whether to go up a
 * level, start a network scan, open a directory or finish with a chosen file. The entry type
 * selects the source: 0 is local, 1 is SMB and 2 is NFS. The dir adapter holds the navigation
 * trail. Going up removes its last entry and lists the path of the entry before it. Listings run
 * as AsyncTasks on a shared cached thread pool. A chosen file goes to finishWithPath with a source
 * tag, and then the dialog is dismissed.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.lib.smb.NfsScanHelper;
import org.selvevel.lib.smb.SmbScanHelper;
import renterix.me.vms.lib.util.AppLogger;

final class FileBrowseClickListener implements AdapterView.OnItemClickListener {

    /**
     * Static, so clicks from every instance share one pool; its threads are created on demand and
     * reused when idle.
     */
    private static final ExecutorService BROWSE_EXECUTOR = Executors.newCachedThreadPool();

    final ChooseExternalSubtitlesDialog owner;

    FileBrowseClickListener(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<FileEntry> browserList = owner.fileAdapter.getEntries();
        FileEntry item = browserList.get(position);
        // A ".." entry holds the directory that was listed, and its type tells which source to go
        // back through.
        if(item.name.equals("..")) {
            int type = item.type;
            if(type == 0) {
                List<FileEntry> dirList = owner.dirAdapter.getEntries();
                String fPath = item.path;
                // Parent of fPath: with more than one slash the last segment is cut off,
                // otherwise, or when fPath is null, the parent is "/". For example
                // "/sdcard/Movies" gives "/sdcard", and "/sdcard" gives "/", which returns to the
                // root menu.
                if((fPath != null ? (fPath.indexOf("/") != fPath.lastIndexOf("/") ? fPath.substring(0, fPath.lastIndexOf("/")) : "/") : "/").equals("/")) {
                    owner.loadRootEntries();
                    // When the trail holds two entries, the last one is removed so only the first
                    // remains.
                    if(dirList.size() == 2) {
                        dirList.remove(dirList.size() - 1);
                        owner.dirAdapter.setEntries(dirList, true);
                    }
                } else if(dirList.size() > 2) {
                    String dir = dirList.get(dirList.size() - 2).path;
                    dirList.remove(dirList.size() - 1);
                    owner.dirAdapter.setEntries(dirList, true);
                    new LocalDirectoryTask(owner).executeOnExecutor(BROWSE_EXECUTOR, dir);
                } else {
                    owner.loadRootEntries();
                    if(dirList.size() == 2) {
                        dirList.remove(dirList.size() - 1);
                        owner.dirAdapter.setEntries(dirList, true);
                    }
                }
            } else if(type == 1 || type == 2) {
                String path = item.path;
                if(path == null) path = "/";
                if("/".equals(path) || "smb://".equals(path) || "nfs://".equals(path)) {
                    owner.loadRootEntries();
                } else if(path.startsWith("nfs://") || path.startsWith("smb://")) {
                    List<FileEntry> entries = owner.dirAdapter.getEntries();
                    if(entries.size() > 2) {
                        String address = entries.get(entries.size() - 2).path;
                        entries.remove(entries.size() - 1);
                        owner.dirAdapter.setEntries(entries, true);
                        // Credentials come from the ".." entry, which SmbNfsListTask filled from
                        // the listing. The server item is null, so no trail entry is added,
                        // because the trail was already trimmed above.
                        new SmbNfsListTask(owner, item.username, item.password, false, null).
                                executeOnExecutor(BROWSE_EXECUTOR, address, item.workgroup, path.startsWith("smb://") ? "smb" : "nfs");
                    } else {
                        owner.loadRootEntries();
                        if(entries.size() == 2) {
                            entries.remove(entries.size() - 1);
                            owner.dirAdapter.setEntries(entries, true);
                        }
                    }
                }
            }
        } else if(item.name.equals(owner.activity.getResources().getString(R.string.nfs))) {
            // selectedIndex marks a running scan (2 for NFS, 1 for SMB); ScanDismissListener reads
            // it to cancel the scan when its popup is dismissed.
            owner.selectedIndex = 2;
            owner.showLoading();
            NfsScanHelper helper = NfsScanHelper.getInstance();
            // The result arrives in NfsScanResultListener, which hides the loading view and fills
            // the list with the servers found.
            helper.setScanListener(new NfsScanResultListener(this));
            helper.scanNetWorkSmbServer("nfs://");
        } else if(item.name.equals(owner.activity.getResources().getString(R.string.smb))) {
            owner.selectedIndex = 1;
            owner.showLoading();
            SmbScanHelper helper = SmbScanHelper.getInstance();
            helper.setScanListener(new SmbScanResultListener(this));
            helper.scanNetWorkSmbServer("smb://");
        } else if(item.name.equals(owner.activity.getResources().getString(R.string.local_storage))) {
            // new File("/").getAbsolutePath() is "/" on a Unix file system, so local browsing
            // starts at the root.
            String root = new File("/").getAbsolutePath();
            owner.loadPathEntries(root);
            new LocalDirectoryTask(owner).executeOnExecutor(BROWSE_EXECUTOR, root);
        } else if(owner.dirAdapter.getCount() == 1 && owner.dirAdapter.getEntries().get(0).path.equals("/") && item.type == 0) {
            String path = item.path;
            owner.loadPathEntries(path);
            new LocalDirectoryTask(owner).executeOnExecutor(BROWSE_EXECUTOR, path);
        } else {
            //如果类型为本地
            if(item.type == 0) {
                if(item.directory) {
                    String path = item.path;
                    owner.loadPathEntries(path);
                    new LocalDirectoryTask(owner).executeOnExecutor(BROWSE_EXECUTOR, path);
                } else {
                    String filePath = item.path;
                    AppLogger.debug("path---" + filePath);
                    // The third argument tags the source: "local", "SMB" or "nfs".
                    owner.finishWithPath(filePath, item.name, "local");
                    owner.dismiss();
                }
            } else if(1 == item.type) {
                //类型1 为SMB
                if(item.directory) {
                    // Passing item as the server entry makes the task add it to the trail once the
                    // listing succeeds; the credentials travel on the entry from the listing that
                    // produced it.
                    new SmbNfsListTask(owner, item.username, item.password, false, item).executeOnExecutor(BROWSE_EXECUTOR, item.path, item.workgroup, "smb");
                } else {
                    String path = item.path;
                    String username = item.username;
                    String password = item.password;
                    String workgroup = item.workgroup;
                    if(!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
                        String substr = path.substring(6, path.length());
                        path = "smb://" + (TextUtils.isEmpty(workgroup) ? "" : workgroup + ";") + username + ":" + password + "@" + substr;
                    }
                    // log the path without credentials
                    AppLogger.debug("path---" + item.path);
                    owner.finishWithPath(path, item.name, "SMB");
                    owner.dismiss();
                }
            } else if(2 == item.type) {
                //nfs
                if(item.directory) {
                    // Same as the SMB case, but listed through FileBrowser; NFS entries carry no
                    // credentials from a scan.
                    new SmbNfsListTask(owner, item.username, item.password, false, item).executeOnExecutor(BROWSE_EXECUTOR, item.path, item.workgroup, "nfs");
                } else {
                    String path = item.path;
                    AppLogger.debug("path---" + path);
                    owner.finishWithPath(path, item.name, "nfs");
                    owner.dismiss();
                }
            }
        }
    }

}
