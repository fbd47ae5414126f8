/*
 * Focus listener that swaps the server row's background and logo images, choosing the background
 * set by whether the controller marks the server as local.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class FocusBackgroundListener implements View.OnFocusChangeListener {
    final MediaServerController controller;

    FocusBackgroundListener(MediaServerController controller) {
        this.controller = controller;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (controller.isLocalServer)
                controller.localServerLayout.setBackgroundResource(R.drawable.local_net_bg_f);
            else
                controller.localServerLayout.setBackgroundResource(R.drawable.serverlist_item_bg_sel);
            controller.logoImage.setImageResource(R.drawable.local_server_logo_f);
            return;
        }

        // For a local server, the focused logo is set again right after this, so it keeps the
        // focused logo after focus leaves. Other servers get the normal logo and a transparent
        // background.
        controller.logoImage.setImageResource(R.drawable.local_server_logo_n);
        if (controller.isLocalServer) {
            controller.localServerLayout.setBackgroundResource(R.drawable.local_net_bg_n);
            controller.logoImage.setImageResource(R.drawable.local_server_logo_f);
        }
        else
            controller.localServerLayout.setBackgroundResource(R.drawable.transparent);
    }
}
