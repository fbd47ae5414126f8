package org.selvevel.goland;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the native network file browser, which can't be had. Local folders are listed
 * through java.io.File; NFS has no client here, so an nfs:// listing finds nothing.
 */
public class FileBrowser {
    private static final String NFS = "nfs://";

    public static class FileItem {
        /** The full path; a folder's ends with "/". */
        public String name;
        /** 0 file, 1 folder. */
        public int type;
    }

    public FileBrowser(String root) {
    }

    /**
     * Adds the entries of the folder at path to out. Returns 0, or -1 when the folder can't be
     * listed.
     */
    public int getDirectory(String path, List<FileItem> out) {
        if (path == null || path.startsWith(NFS)) {
            return -1;
        }
        File[] files = new File(path).listFiles();
        if (files == null) {
            return -1;
        }
        for (File file : files) {
            FileItem item = new FileItem();
            item.type = file.isDirectory() ? 1 : 0;
            item.name = file.getAbsolutePath() + (item.type == 1 ? "/" : "");
            out.add(item);
        }
        return 0;
    }

    public void release() {
    }
}
