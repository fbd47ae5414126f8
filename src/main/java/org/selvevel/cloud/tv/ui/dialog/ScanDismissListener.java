/*
 * When the popup closes while selectedIndex marks an SMB (1) or NFS (2) scan, calls cancelListener
 * on the SMB scan helper and resets selectedIndex to 0.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.widget.PopupWindow;

import org.selvevel.lib.smb.SmbScanHelper;

final class ScanDismissListener implements PopupWindow.OnDismissListener {

    final ChooseExternalSubtitlesDialog owner;

    ScanDismissListener(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onDismiss() {
        if(owner.selectedIndex == 1 || owner.selectedIndex == 2) {
            SmbScanHelper.getInstance().cancelListener();
            owner.selectedIndex = 0;
        }
    }

}
