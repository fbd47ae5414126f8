/*
 * Lists a local directory off the UI thread and turns each filtered child into a type-0 entry. It
 * passes the entries to updateNavigation and then puts a ".." entry holding the listed path at
 * index 0. The result replaces the file adapter's entries on the UI thread.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.domain.FileEntry;
import renterix.me.vms.lib.util.AppLogger;

final class LocalDirectoryTask extends AsyncTask<String, Integer, List<FileEntry>> {
    final ChooseExternalSubtitlesDialog owner;

    LocalDirectoryTask(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    @Override
    protected final List<FileEntry> doInBackground(String... params) {

        String path = params[0];
        File directory = new File(path);
        File[] files = null;

        List<FileEntry> entries = new ArrayList<FileEntry>();
        // A missing directory, or a listFiles call that returns null, gives an empty list with no
        // ".." entry.
        if(directory.exists()) {
            files = directory.listFiles(new DirectoryFileFilter(this));
            if(files == null) return entries;
        }

        if(files != null) {
            for(int i = 0; i < files.length; i++) {
                String name = files[i].getName();
                String url = files[i].getAbsolutePath();
                FileEntry entry = new FileEntry();
                entry.name = name;
                entry.path = url;
                entry.directory = files[i].isDirectory();
                entry.type = 0;
                entries.add(entry);
            }
            // Runs on the background thread, and sees the entries before ".." is inserted.
            owner.updateNavigation(entries);
            FileEntry entry = new FileEntry();
            entry.name = "..";
            entry.type = 0;
            // FileBrowseClickListener works out the parent from this path when ".." is clicked.
            entry.path = path;
            AppLogger.debug("nfs path " + path);
            entries.add(0, entry);
        }
        return entries;
    }

    @Override
    protected final void onPostExecute(List<FileEntry> entries) {
        super.onPostExecute(entries);
        owner.fileAdapter.setEntries(entries, true);
    }
}
