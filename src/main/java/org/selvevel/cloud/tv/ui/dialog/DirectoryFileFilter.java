/*
 * Keeps files whose names MediaUtils reports as supported, and directories whose names do not
 * start with a dot, so hidden folders are left out of local listings.
 */
package org.selvevel.cloud.tv.ui.dialog;

import java.io.File;
import java.io.FileFilter;

import renterix.me.vms.lib.util.MediaUtils;

final class DirectoryFileFilter implements FileFilter {

    final LocalDirectoryTask task;

    DirectoryFileFilter(LocalDirectoryTask directoryTask) {
        task = directoryTask;
    }

    @Override
    public final boolean accept(File file) {
        if(MediaUtils.isSupportedFile(file.getName()) || (file.isDirectory() && !file.getName().startsWith("."))) {
            return true;
        } else {
            return false;
        }
    }

}
