package org.selvevel.goland;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the native network file reader, which can't be had. Local files are read through
 * java.io; NFS has no client here, so an nfs:// file does not open and has no size.
 */
public class XFile {
    private static final String NFS = "nfs://";

    private RandomAccessFile file;

    public static class FileInfo {
        public long fileSize;
    }

    public XFile(String uri) {
    }

    /**
     * Returns 0, or -1 when the file can't be opened.
     */
    public int open(String uri) {
        release();
        if (uri == null || uri.startsWith(NFS)) {
            return -1;
        }
        try {
            file = new RandomAccessFile(uri, "r");
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Returns up to size bytes, fewer only at the end of the file, or null once nothing is left.
     */
    public byte[] read(long size) {
        if (file == null) {
            return null;
        }
        try {
            byte[] buffer = new byte[(int) Math.min(size, file.length() - file.getFilePointer())];
            if (buffer.length == 0) {
                return null;
            }
            file.readFully(buffer);
            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Fills info with the file's size. Returns 0, or -1 when there is no such file.
     */
    public int getFileInfo(String uri, FileInfo info) {
        if (uri == null || uri.startsWith(NFS) || !new File(uri).isFile()) {
            return -1;
        }
        info.fileSize = new File(uri).length();
        return 0;
    }

    public void release() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // closing a read-only file loses nothing
            }
            file = null;
        }
    }
}
