/*
 * Lets the user browse local storage, SMB shares or NFS exports in a full-screen popup, and
 * finishWithPath starts UploadService with a file's path, name and type plus the host, port and
 * playing-file path given at construction. The left list shows a breadcrumb of directories and the
 * right list shows entries. Both use FileListAdapter, and the constructor wires them to click,
 * focus and selection listeners that keep a reference to this dialog. showAtAnchor turns the video
 * path into a start directory and builds the breadcrumb with resolveSmbPath, resolveNfsPath or
 * loadPathEntries. It then fills the root entries or starts a listing task on a one-thread
 * executor.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.Config;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.cloud.tv.service.UploadService;
import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;
import org.selvevel.cloud.tv.ui.view.ChooseExternalSubtitlesView;
import org.selvevel.goland.FileBrowser;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.MediaUtils;

public final class ChooseExternalSubtitlesDialog extends PopupWindow implements
        View.OnClickListener {
    static {// jcifs client settings
        Config.setProperty("jcifs.encoding", "GBK");
        Config.setProperty("jcifs.smb.client.dfs.disabled", "true");
        Config.setProperty("smb.client.disablePlainTextPasswords", "true");
    }

    /**
     * Keeps showAtAnchor from running twice in a row; dismiss() resets it.
     */
    private boolean isShowing;
    /**
     * Set by setVideoPath; showAtAnchor rewrites it in place to the directory it starts browsing.
     */
    private String videoPath;
    private View contentView;
    /**
     * Left list: the breadcrumb of directories from the root down to the current one, with the
     * deepest selected.
     */
    ListView dirList;
    /**
     * Right list: the entries of the current location, or the start choices from loadRootEntries.
     */
    ListView fileList;
    FileListAdapter dirAdapter;
    FileListAdapter fileAdapter;
    Activity activity;
    /**
     * host, port and playFilePath are passed unchanged to UploadService by finishWithPath.
     */
    String host;
    int port;
    String playFilePath;
    /**
     * Checked in showAtAnchor; while it is empty, the video path is turned into a start directory
     * and a breadcrumb on each show.
     */
    private String subtitleSource;
    private TextView cancelButton;
    private LoadingPopup loadingDialog;
    int selectedIndex = 0;
    /**
     * Attached to the left (breadcrumb) list in the constructor; the nfs listener below goes on
     * the right list.
     */
    AdapterView.OnItemClickListener smbItemClickListener = new FileItemClickListener(
            this);
    AdapterView.OnItemClickListener nfsItemClickListener = new FileBrowseClickListener(
            this);

    public ChooseExternalSubtitlesDialog(Activity activity, String smbServer,
            int port, String playFilePath) {
        this.activity = activity;
        this.host = smbServer;
        this.port = port;
        this.playFilePath = playFilePath;
        contentView = new ChooseExternalSubtitlesView(this.activity);
        dirList = (ListView) contentView
                .findViewById(R.id.choose_external_subtitles_list_left);
        fileList = (ListView) contentView
                .findViewById(R.id.choose_external_subtitles_list_right);
        cancelButton = (TextView) contentView.findViewById(R.id.add_local_source_second_button);
        setFocusable(true);
        // Gives the popup a background so that it can react to outside touches; the bitmap
        // drawable holds no image.
        setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));
        setOutsideTouchable(true);
        setContentView(contentView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        setAnimationStyle(R.style.menu_dialog_window_anim);
        dirList.setOnItemClickListener(smbItemClickListener);
        fileList.setOnItemClickListener(nfsItemClickListener);
        cancelButton.setOnClickListener(this);
        dirAdapter = new FileListAdapter(this.activity);
        fileAdapter = new FileListAdapter(this.activity);
        dirList.setAdapter(dirAdapter);
        fileList.setAdapter(fileAdapter);
        dirList.setOnFocusChangeListener(new SubtitleFocusListener(this));
        fileList.setOnFocusChangeListener(new FocusAdapterListener(this));
        dirList.setOnItemSelectedListener(new DirListSelectListener(this));
        fileList.setOnItemSelectedListener(new FileListSelectListener(this));

    }

    // Starts the upload service for the given file, passing along the server and playing file.
    void finishWithPath(String uploadPath, String name, String type) {
        Intent intent = new Intent(activity, UploadService.class);
        intent.setAction("action.upload");
        intent.putExtra("ext.uploadpath", uploadPath);
        intent.putExtra("ext.name", name);
        intent.putExtra("ext.type", type);
        intent.putExtra("action.host", host);
        intent.putExtra("action.port", port);
        intent.putExtra("ext.playfilepath", playFilePath);
        activity.startService(intent);
    }

    /**
     * Worker tasks call this when a share refuses the login; the credential dialog opens on the UI
     * thread through CredentialLoginRunnable.
     */
    void showCredentialDialog(String path, String name, FileEntry entry,
            boolean refresh) {
        activity.runOnUiThread(new CredentialLoginRunnable(this, path, refresh,
                entry, name));
    }

    /**
     * Sorts the given list in place with FileEntryComparator; nothing is displayed or returned
     * here.
     */
    void updateNavigation(List list) {
        Collections.sort(list, new FileEntryComparator(this));
    }

    // Appends an entry to the directory path list.
    void addNavigationEntry(FileEntry entry) {
        // When the adapter already has a list, that same list object gets the new entry and is set
        // again, so earlier entries stay.
        List<FileEntry> entries = dirAdapter.getList();
        if (entries == null) {
            entries = new ArrayList<FileEntry>();
        }
        entries.add(entry);
        dirAdapter.setList(entries, true);
    }

    private String resolveSmbPath(String videoPath) {
        String newPath = "/";
        String username = null;
        String password = null;
        String domain = null;
        String authority = null;
        String smbServer = null;
        if (videoPath.startsWith("smb://")) {
            Uri uri = Uri.parse(videoPath);
            authority = uri.getEncodedAuthority();
            if (authority == null) {
                return "/";
            } else {
                // authority has the form [domain;][username:password@]host
                if (authority.contains(";")) {
                    domain = authority
                            .substring(0, authority.indexOf(";"));
                    AppLogger.debug("domain" + domain);
                    authority = authority.substring(
                            authority.indexOf(";") + 1, authority.length());
                }

                // Credentials are split off only when a colon comes before the @. A bare host:port
                // has no @, so indexOf returns -1, the test fails and the whole host:port stays
                // the server.
                if (authority.contains(":")
                        && authority.indexOf(":") < authority.indexOf("@")) {
                    username = authority
                            .substring(0, authority.indexOf(":"));
                    AppLogger.debug("username" + username);
                    authority = authority.substring(
                            authority.indexOf(":") + 1, authority.length());
                    password = authority
                            .substring(0, authority.indexOf("@"));
                    authority = authority.substring(
                            authority.indexOf("@") + 1, authority.length());
                    AppLogger.debug("authority" + authority);
                }
                smbServer = authority;
            }
            AppLogger.debug("host" + smbServer);

            String decodePath = uri.getEncodedPath();
            AppLogger.debug("decodePath" + decodePath);
            // Splitting on the leading slash yields an empty first segment, which the loop skips.
            String segmentPath[] = decodePath.split("/");

            int segmentSize = segmentPath.length;
            // The last segment (the file name) is dropped, or the last three when MediaUtils
            // reports a disc path. For example, /share/movies/a.mkv splits into 4 parts, of which
            // 3 are walked.
            if (MediaUtils.isDiscPath(decodePath)) {
                segmentSize = segmentSize - 3;
            } else {
                segmentSize = segmentSize - 1;
            }

            ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();
            // The root and every segment entry carry the same domain and login, so any breadcrumb
            // level has them.
            FileEntry rootEntry = new FileEntry();
            rootEntry.name = "/";
            rootEntry.path = "/";
            rootEntry.domain = domain;
            rootEntry.username = username;
            rootEntry.password = password;
            rootEntry.directory = true;
            rootEntry.type = 1; // smb
            fileList.add(rootEntry);

            String extPath = "smb://" + smbServer + "/";
            AppLogger.debug("extPath" + extPath);
            for (int i = 0; i < segmentSize; i++) {
                String name = segmentPath[i];
                if (!TextUtils.isEmpty(name)) {
                    AppLogger.debug("name" + name);
                    extPath += name + "/";
                    FileEntry entry = new FileEntry();
                    entry.name = name;
                    entry.path = extPath;
                    entry.domain = domain;
                    entry.username = username;
                    entry.password = password;
                    entry.directory = true;
                    entry.type = 1;
                    fileList.add(entry);
                }
            }
            dirAdapter.setList(fileList, true);
            // Selects the deepest level; the list is never empty because the root entry is added
            // first.
            dirList.setSelection(dirAdapter.getCount() - 1);
            newPath = fileList.size() == 0 ? "/" : fileList.get(fileList.size() - 1).path;
        }
        return newPath;
    }

    private String resolveNfsPath(String videoPath) {
        String newPath = "/";
        String nfsServer = null;
        if (videoPath.startsWith("nfs://")) {
            Uri uri = Uri.parse(videoPath);
            String decodePath = uri.getEncodedPath();
            AppLogger.debug("decodePath" + decodePath);
            String host = uri.getHost();
            AppLogger.debug("host" + host);

            ArrayList<FileEntry> fileList = new ArrayList<FileEntry>();
            FileEntry rootEntry = new FileEntry();
            rootEntry.name = "/";
            rootEntry.path = "/";
            rootEntry.directory = true;
            rootEntry.type = 2; // nfs
            fileList.add(rootEntry);

            String extPath = "nfs://" + host;
            FileEntry hostEntry = new FileEntry();
            hostEntry.name = host;
            hostEntry.path = extPath + "/";
            hostEntry.directory = true;
            hostEntry.type = 2;
            fileList.add(hostEntry);

            List<FileBrowser.FileItem> result = new ArrayList<FileBrowser.FileItem>();
            // Lists the host's exports synchronously on the calling thread and releases the
            // browser before the results are read.
            FileBrowser browser = new FileBrowser("nfs://");
            browser.getDirectory(extPath + "/", result);
            browser.release();

            // find the export that the video path lies in
            for (int i = 0; i < result.size(); i++) {
                String candidate = result.get(i).name.replace(extPath + "/", "");
                if (decodePath.startsWith(candidate)) {
                    nfsServer = candidate;
                    break;
                }
            }

            if (!TextUtils.isEmpty(nfsServer)) {
                // Export paths may come with or without a leading slash; both cases give exactly
                // one slash after the host.
                if (nfsServer.startsWith("/")) {
                    extPath = extPath + nfsServer;
                } else {
                    extPath = extPath + "/" + nfsServer;
                }
                if (!extPath.endsWith("/")) {
                    extPath = extPath + "/";
                }
                FileEntry hostEntry2 = new FileEntry();
                hostEntry2.name = nfsServer.endsWith("/") ? nfsServer
                        .substring(0, nfsServer.lastIndexOf("/")) : nfsServer;
                hostEntry2.path = extPath;
                hostEntry2.directory = true;
                hostEntry2.type = 2;
                fileList.add(hostEntry2);

                // Removes the export part so that only the directories below the export are
                // walked; /export/media/movies/a.mkv becomes /movies/a.mkv.
                decodePath = decodePath.replace(nfsServer, "");
                if (!decodePath.startsWith("/")) {
                    decodePath = "/" + decodePath;
                }
                AppLogger.debug("decodePath" + decodePath);
            }

            if (!extPath.endsWith("/")) {
                extPath = extPath + "/";
            }

            String segmentPath[] = decodePath.split("/");
            int segmentSize = segmentPath.length;
            if (MediaUtils.isDiscPath(decodePath)) {
                segmentSize = segmentSize - 3;
            } else {
                segmentSize = segmentSize - 1;
            }
            AppLogger.debug("extPath" + extPath);
            for (int i = 0; i < segmentSize; i++) {
                String name = segmentPath[i];
                if (!TextUtils.isEmpty(name)) {
                    AppLogger.debug("name" + name);
                    extPath += name + "/";
                    AppLogger.debug("extPath" + extPath);
                    FileEntry entry = new FileEntry();
                    entry.name = name;
                    entry.path = extPath;
                    entry.directory = true;
                    entry.type = 2;
                    fileList.add(entry);
                }
            }
            dirAdapter.setList(fileList, true);
            dirList.setSelection(dirAdapter.getCount() - 1);
            newPath = fileList.size() == 0 ? "/" : fileList.get(fileList.size() - 1).path;
        }
        return newPath;
    }

    /**
     * Fills the right list with the start choices: primary external storage, each storage
     * directory MediaUtils reports, the local root "/", then an SMB entry and an NFS entry with no
     * path. The labels come from File.getName on string resources, so each is the last path
     * segment of its string.
     */
    void loadRootEntries() {
        ArrayList<FileEntry> rootList = new ArrayList<FileEntry>();
        File storageDir = Environment.getExternalStorageDirectory();
        if (storageDir != null) {
            FileEntry entry = new FileEntry();
            entry.name = storageDir.getName();
            entry.path = storageDir.getAbsolutePath();
            entry.type = 0; // local
            rootList.add(entry);
        }
        List<File> dir = MediaUtils.getStorageDirs(activity);
        if (dir != null && dir.size() > 0) {
            for (int i = 0; i < dir.size(); i++) {
                FileEntry entry = new FileEntry();
                entry.name = dir.get(i).getName();
                entry.path = dir.get(i).getAbsolutePath();
                entry.type = 0;
                rootList.add(entry);
            }
        }

        File rootDir = new File(activity.getResources().getString(
                R.string.local_storage));
        FileEntry rootEntry = new FileEntry();
        rootEntry.name = rootDir.getName();
        rootEntry.path = "/";
        rootEntry.type = 0;
        rootList.add(rootEntry);

        File smbDir = new File(activity.getResources().getString(
                R.string.smb));
        FileEntry smbEntry = new FileEntry();
        smbEntry.name = smbDir.getName();
        smbEntry.type = 1;
        rootList.add(smbEntry);

        File nfsDir = new File(activity.getResources().getString(
                R.string.nfs));
        FileEntry nfsEntry = new FileEntry();
        nfsEntry.name = nfsDir.getName();
        nfsEntry.type = 2;
        rootList.add(nfsEntry);

        fileAdapter.setList(rootList, true);
    }

    /**
     * Builds a local breadcrumb by walking getParentFile up to the root and then reversing, so the
     * root comes first. Example: /mnt/usb/Movies gives /, /mnt, /mnt/usb and /mnt/usb/Movies, with
     * the last one selected. An empty path leaves the list unchanged.
     */
    void loadPathEntries(String path) {
        if (!TextUtils.isEmpty(path)) {
            File current = new File(path);
            ArrayList<FileEntry> currentPathList = new ArrayList<FileEntry>();
            FileEntry curEntry = new FileEntry();
            curEntry.name = current.getName();
            curEntry.path = current.getAbsolutePath();
            curEntry.directory = current.isDirectory();
            curEntry.type = 0;
            currentPathList.add(curEntry);

            boolean hasParentPath = true;
            while (hasParentPath) {
                File parent = current.getParentFile();
                if (parent != null) {
                    FileEntry parentEntry = new FileEntry();
                    parentEntry.name = parent.getName();
                    parentEntry.path = parent.getAbsolutePath();
                    parentEntry.directory = parent.isDirectory();
                    parentEntry.type = 0;
                    currentPathList.add(parentEntry);
                    current = parent;
                } else {
                    hasParentPath = false;
                }
            }
            Collections.reverse(currentPathList);

            dirAdapter.setList(currentPathList, true);
            dirList.setSelection(dirAdapter.getCount() - 1);
        }
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void showAtAnchor(View anchor) {
        // Runs only when the popup is not already showing and the anchor is attached to a window,
        // because showAtLocation needs the anchor's window token.
        if (!isShowing && anchor != null
                && anchor.getWindowToken() != null) {
            showAtLocation(anchor, Gravity.BOTTOM,0,0);
            AppLogger.debug("ChooseExternalSubtitlesDialog initData mVideoPath"
                    + videoPath);
            if (TextUtils.isEmpty(subtitleSource)) {
                // A path ending in .title loses its last segment here, before the branches below
                // drop one more segment (or three for disc paths).
                if (videoPath.endsWith(".title")) {
                    videoPath = videoPath.substring(0,
                            videoPath.lastIndexOf("/"));
                }
                if (videoPath != null && videoPath.startsWith("smb://")) {
                    videoPath = resolveSmbPath(videoPath);
                } else if (videoPath != null && videoPath.startsWith("nfs://")) {
                    videoPath = resolveNfsPath(videoPath);
                } else {
                    // A local path keeps everything before its last slash: /mnt/usb/movie.mkv
                    // gives /mnt/usb, while /movie.mkv or a name with no slash gives /.
                    int lastSapIndex = videoPath.lastIndexOf("/");
                    if (lastSapIndex == 0 || lastSapIndex == -1) {
                        videoPath = "/";
                    } else {
                        videoPath = videoPath.substring(0, lastSapIndex);
                    }
                    if (videoPath != null && !videoPath.startsWith("http://")
                            && videoPath.startsWith("/")) {
                        if (videoPath.startsWith("smb://")
                                || videoPath.startsWith("ftp://")
                                || videoPath.startsWith("file://")) {
                            videoPath = "/";
                        } else {
                            videoPath = videoPath;
                        }
                    } else {
                        videoPath = "/";
                    }
                    loadPathEntries(videoPath);
                }
            }

            // The root shows the fixed start entries; network paths list the deepest breadcrumb
            // entry; any other path is listed by LocalDirectoryTask.
            if ("/".equals(videoPath)) {
                loadRootEntries();
            } else if (videoPath.startsWith("smb://")
                    || videoPath.startsWith("nfs://")) {
                List<FileEntry> entires = dirAdapter.getList();
                // The last breadcrumb entry is the deepest directory. Its path, domain and
                // protocol name go to the task, and its login goes to the task's constructor.
                FileEntry selected = (FileEntry) dirAdapter.getItem(entires
                        .size() - 1);
                int type = selected.type;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                new SmbNfsListTask(this, selected.username, selected.password)
                        .executeOnExecutor(
                                executor,
                                new String[] { selected.path, selected.domain,
                                        type == 1 ? "smb"
                                                : "nfs" });
                // shutdown does not stop the task already submitted; it lets the single thread end
                // once that task is done.
                executor.shutdown();
            } else {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                new LocalDirectoryTask(this).executeOnExecutor(
                        executor,
                        new String[] { videoPath });
                executor.shutdown();
            }
            isShowing = true;
        }
    }

    @Override
    public void dismiss() {
        // Clears the flag so that the next showAtAnchor shows the popup and loads again.
        super.dismiss();
        isShowing = false;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener.
        dismiss();
    }

    public void showLoading() {
        // A new LoadingPopup is created on each call, and nothing is shown once the activity is
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = new LoadingPopup(activity);
            loadingDialog.setOnDismissListener(new ScanDismissListener(this));
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && activity != null
                && !activity.isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Can be called from a worker thread; the runnable is queued on the activity's UI thread.
     */
    public void dismissOnUiThread() {
        activity.runOnUiThread(new ShowWaitRunnable(this));
    }
}
