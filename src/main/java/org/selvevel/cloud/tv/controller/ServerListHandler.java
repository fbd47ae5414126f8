/*
 * Settles the server screen's layout after refreshes and server changes. Message 0 hides the
 * refreshing overlay, then shows the empty layout when the adapter has no servers, and otherwise
 * shows the list layout and gives it focus. The controller is held weakly, so messages that arrive
 * after it is gone are dropped.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

import renterix.me.model.MediaSource;

final class ServerListHandler extends Handler
{
    private final WeakReference<ServerListController> controllerRef;

    public ServerListHandler(ServerListController controller) {
        controllerRef = new WeakReference<ServerListController>(controller);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        final ServerListController controller = controllerRef.get();
        if (controller == null)
        {
            return;
        }

        // Only message 0 is handled, and any other what value does nothing.
        switch (msg.what)
        {
            case 0:
            {
                List<MediaSource> fList = controller.serverAdapter.getData();
                // A null list counts as empty.
                if (fList == null || fList.size() == 0)
                {
                    controller.refreshingLayout.setVisibility(View.GONE);
                    controller.emptyLayout.setVisibility(View.VISIBLE);
                    controller.listLayout.setVisibility(View.GONE);
                }
                else
                {
                    controller.refreshingLayout.setVisibility(View.GONE);
                    controller.emptyLayout.setVisibility(View.GONE);
                    controller.listLayout.setVisibility(View.VISIBLE);
                    controller.listLayout.requestFocus();
                }
            }
        }
    }
}
