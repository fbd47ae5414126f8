package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renterix.me.vms.lib.util.ServerManager;

final class OpenBrowserListener implements View.OnClickListener {
    final AbstractController controller;

    OpenBrowserListener(AbstractController controller) {
        this.controller = controller;
    }

    public final void onClick(View view) {
        ServerManager servermanager = ServerManager.getInstance();
        String s = (new StringBuilder("http://")).append(servermanager.getCurrentSource().getHost()).append(":").append(servermanager.getCurrentSource().getPort().intValue()).toString();
        Intent intent = null;
        try {
            intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(s));
            controller.activity.startActivity(intent);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
