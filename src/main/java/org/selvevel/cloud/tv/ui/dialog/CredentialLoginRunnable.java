/*
 * Holds the path, workgroup, entry and remember flag of an SMB listing that failed authentication.
 * When run, it shows an EditDialog on the owner's activity, and CredentialCallbackImpl uses these
 * values to retry once the user confirms.
 */
package org.selvevel.cloud.tv.ui.dialog;

import org.selvevel.cloud.tv.domain.FileEntry;

final class CredentialLoginRunnable implements Runnable {

    final ChooseExternalSubtitlesDialog owner;

    final String path;
    final boolean remember;
    final FileEntry item;
    final String workgroup;

    CredentialLoginRunnable(ChooseExternalSubtitlesDialog dialog, String path, boolean remember, FileEntry item, String workgroup) {
        owner = dialog;
        this.path = path;
        this.remember = remember;
        this.item = item;
        this.workgroup = workgroup;
    }

    @Override
    public final void run() {
        new EditDialog(owner.activity, path, remember, new CredentialCallbackImpl(this)).show();
    }

}
