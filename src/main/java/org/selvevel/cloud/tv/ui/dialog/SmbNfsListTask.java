/*
 * Lists an SMB share or an NFS export off the UI thread and turns the children into entries for
 * the dialog's file list. Execute takes a path, a workgroup and "smb" or "nfs"; NFS goes through
 * FileBrowser, and SMB goes through jcifs with optional NTLM credentials. On success a ".." entry
 * is put first, the clicked server entry, if any, is added to the trail, and the file adapter is
 * replaced. An SMB authentication failure opens the credential dialog, whose confirmation starts a
 * new task; other SMB errors dismiss the dialog.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbFile;

import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.goland.FileBrowser;
import org.selvevel.goland.FileBrowser.FileItem;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.MediaUtils;

final class SmbNfsListTask extends AsyncTask<String, Void, List<FileEntry>> {

    final ChooseExternalSubtitlesDialog owner;

    /**
     * Saved credentials may replace these in the background, and then they are copied onto every
     * entry so later clicks reuse them.
     */
    private String username;
    private String password;
    /**
     * Passed on to the credential dialog after an authentication failure.
     */
    private boolean saveCredentials;
    /**
     * Added to the navigation trail after a successful listing; it is null when going back or when
     * opening from the trail.
     */
    private FileEntry serverItem;
    /**
     * False only through the three-argument constructor, so that variant never shows the loading
     * view.
     */
    private boolean showProgress = true;

    public SmbNfsListTask(ChooseExternalSubtitlesDialog dialog, String username, String password, boolean keep, FileEntry clickedItem) {
        owner = dialog;
        this.username = username;
        this.password = password;
        saveCredentials = keep;
        serverItem = clickedItem;
    }

    public SmbNfsListTask(ChooseExternalSubtitlesDialog dialog, String username, String password) {
        owner = dialog;
        this.username = username;
        this.password = password;
        saveCredentials = false;
        serverItem = null;
        showProgress = false;
    }

    @Override
    protected final List<FileEntry> doInBackground(String... params) {
        return loadEntries(params);
    }

    @Override
    protected final void onPostExecute(List<FileEntry> entries) {
        super.onPostExecute(entries);
        // Loading is hidden even when the listing failed and returned null, and in that case the
        // list and trail stay unchanged.
        owner.hideLoading();
        if(entries != null) {
            if(serverItem != null) owner.addNavigationEntry(serverItem);
            owner.fileAdapter.setEntries(entries, true);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if(showProgress) owner.showLoading();
    }

    private List<FileEntry> loadEntries(String[] params) {
        String path = params[0];
        String workgroup = params[1];
        String type = params[2];
        List<FileEntry> newList = new ArrayList<FileEntry>();
        // A type other than "nfs" or "smb" skips both branches and returns only the ".." entry.
        if("nfs".equals(type)) {
            List<FileItem> entries = new ArrayList<FileItem>();
            // A FileBrowser is created for each call and released right after the listing.
            FileBrowser mFileBrowser = new FileBrowser("nfs://");
            mFileBrowser.getDirectory(path, entries);
            mFileBrowser.release();
            for(int i = 0; i < entries.size(); i++) {
                FileEntry item = new FileEntry();
                FileItem fItem = entries.get(i);
                String name = fItem.name;
                //类型0为文件，1为目录
                if(fItem.type == 0) {
                    //对视频后缀的影音进行过滤
                    if(!MediaUtils.isSupportedFile(name)) {
                        continue;
                    }
                }
                String title = name.replace(path, "");
                if(fItem.type == 1) {
                    //获取文件夹名称
                    title = title.substring(0, title.lastIndexOf("/"));
                }
                item.name = title;
                item.path = name;
                item.type = 2;
                item.directory = fItem.type == 1 ? true : false;
                newList.add(item);
                AppLogger.debug("nfs name" + name);
            }
        } else if("smb".equals(type)) {
            try {
                String name = null;
                String psd = null;
                // Saved credentials for this path are loaded only when both fields are empty; they
                // then replace the fields.
                if(TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
                    name = AppPrefs.getString(path + "username", null);
                    psd = AppPrefs.getString(path + "password", null);
                    username = name;
                    password = psd;
                }
                NtlmPasswordAuthentication auth = null;
                // Unless both name and password are set, auth stays null and SmbFile is built with
                // null.
                if(!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
                    auth = new NtlmPasswordAuthentication(workgroup, username, password);
                }
                SmbFile smbFile = new SmbFile(path, auth);
                // Its return value is not used; an SmbException from this call or from listFiles
                // is an IOException and is handled below.
                smbFile.exists();
                SmbFile files[] = smbFile.listFiles();
                for(int i = 0; i < files.length; i++) {
                    FileEntry item = new FileEntry();
                    SmbFile trueFile = files[i];
                    AppLogger.debug("url--" + trueFile.getCanonicalPath());
                    String filepath = trueFile.getPath();
                    name = trueFile.getName();
                    //名称以.开头，不显示
                    if(name.startsWith(".")) continue;
                    //名称以$结尾的，不显示
                    if(name.endsWith("$/")) continue;
                    //如果不是文件夹且不包含影音后缀，则过滤
                    if(trueFile.isFile() && !MediaUtils.isSupportedFile(name)) continue;
                    // jcifs ends directory names with a slash, and it is cut for display, so
                    // "subs/" shows as "subs".
                    item.name = name.endsWith("/") ? name.substring(0, name.lastIndexOf("/")) : name;
                    item.path = filepath;
                    item.type = 1;
                    item.username = username;
                    item.password = password;
                    item.workgroup = workgroup;
                    item.directory = trueFile.isDirectory() ? true : false;
                    newList.add(item);
                    AppLogger.debug("smb name--" + name + "  path  " + path);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An authentication failure asks for credentials through the owner, and any other
                // I/O error dismisses the dialog. Both return null, so onPostExecute leaves the
                // list and trail untouched.
                if(e instanceof SmbAuthException) {
                    owner.showCredentialDialog(path, workgroup, serverItem, saveCredentials);
                } else {
                    owner.dismissOnUiThread();
                }
                return null;
            }
        }

        // Called on the background thread with the listing, before ".." is inserted.
        owner.updateNavigation(newList);
        // ".." carries the listed path, the credentials, the workgroup and the type (2 for NFS, 1
        // otherwise), so going up can list again with the same login.
        FileEntry entry = new FileEntry();
        entry.name = "..";
        entry.username = username;
        entry.password = password;
        entry.workgroup = workgroup;
        entry.type = "nfs".equals(type) ? 2 : 1;
        entry.path = path;
        AppLogger.debug("path " + path);
        newList.add(0, entry);
        return newList;
    }

}
