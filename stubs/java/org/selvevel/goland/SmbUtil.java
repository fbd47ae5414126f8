package org.selvevel.goland;

import java.io.IOException;
import java.util.List;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * Stand-in for the native SMB browser, which can't be had; it hands the listing on to jcifs.
 * "smb://" lists the workgroups, "smb://WORKGROUP" its hosts, "smb://host/" the shares and a
 * share path its files. Note that the first two browse by NetBIOS broadcast.
 */
public class SmbUtil {
    public static final int OK = 0;
    public static final int FAILED = 1;
    /** The server or the browse list could not be reached this time; asking again may work. */
    public static final int RETRY = 2;

    public static class SmbItem {
        /** The entry's name, without a trailing "/". */
        public String name;
        public String domain;
    }

    /**
     * jcifs needs no setting up or tearing down.
     */
    public static void init() {
    }

    public static void unInit() {
    }

    /**
     * Adds the entries found at url to out. Returns OK, FAILED when the address is wrong or the
     * server refuses the credentials, or RETRY for any other SMB error.
     */
    public static int getDirectory(String url, List<SmbItem> out) {
        try {
            SmbFile[] files = new SmbFile(url).listFiles();
            for (SmbFile file : files) {
                SmbItem item = new SmbItem();
                String name = file.getName();
                item.name = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
                out.add(item);
            }
            return OK;
        } catch (SmbAuthException e) {
            return FAILED;
        } catch (SmbException e) {
            return RETRY;
        } catch (IOException e) {
            return FAILED;
        }
    }
}
