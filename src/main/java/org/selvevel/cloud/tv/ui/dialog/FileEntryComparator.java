/*
 * Sorts directories before files and then by name, ignoring case. Both arguments are cast to
 * FileEntry, so any other object throws ClassCastException.
 */
package org.selvevel.cloud.tv.ui.dialog;

import java.util.Comparator;

import org.selvevel.cloud.tv.domain.FileEntry;

final class FileEntryComparator implements Comparator<Object> {

    final ChooseExternalSubtitlesDialog owner;

    FileEntryComparator(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final int compare(Object entryLeft, Object entryRight) {
        FileEntry left = (FileEntry) entryLeft;
        FileEntry right = (FileEntry) entryRight;
        if(left.directory && !right.directory) return -1;
        else if(!left.directory && right.directory) return 1;
        return left.name.compareToIgnoreCase(right.name);
    }

}
