/*
 * Shows a TipPopup with the acquire_resource message over the activity's decor view. It does
 * nothing when the activity is null or finishing, so no popup is attached to a closing window.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class ShowWaitRunnable implements Runnable {

    final ChooseExternalSubtitlesDialog owner;

    ShowWaitRunnable(ChooseExternalSubtitlesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        if(owner.activity == null || owner.activity.isFinishing()) return;
        TipPopup popup = new TipPopup(owner.activity);
        View mRootView = owner.activity.getWindow().getDecorView();
        popup.setMessage(R.string.acquire_resource);
        popup.show(mRootView);
    }
}
