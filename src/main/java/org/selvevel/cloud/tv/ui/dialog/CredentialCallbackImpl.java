/*
 * Takes the name and password entered in the login dialog, puts them and the stored workgroup on
 * the pending entry, saves them if asked, and lists the same SMB path again on a shared cached
 * thread pool.
 */
package org.selvevel.cloud.tv.ui.dialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.selvevel.cloud.tv.event.AppPrefs;

final class CredentialCallbackImpl implements OnConfirmListener {

    private static final ExecutorService LIST_EXECUTOR = Executors.newCachedThreadPool();

    final CredentialLoginRunnable loader;

    CredentialCallbackImpl(CredentialLoginRunnable runnable) {
        loader = runnable;
    }

    @Override
    public final void onConfirm(String username, String password, boolean savePassWord) {

        loader.item.workgroup = loader.workgroup;

        loader.item.username = username;
        loader.item.password = password;

        // Saved under the path plus "username" or "password", the same keys SmbNfsListTask reads
        // when it is given empty credentials.
        if(savePassWord) {
            AppPrefs.setString(loader.path + "username", username);
            AppPrefs.setString(loader.path + "password", password);
        }

        new SmbNfsListTask(loader.owner, username, password, savePassWord, loader.item).executeOnExecutor(
                LIST_EXECUTOR, loader.path, loader.workgroup, "smb");
    }

}
