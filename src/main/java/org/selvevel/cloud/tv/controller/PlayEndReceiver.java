package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the history once the player has ended, since playing changes the history. The reload
 * runs a second later through the controller's delayed task.
 */
final class PlayEndReceiver extends BroadcastReceiver {
    final HistoryController owner;

    private PlayEndReceiver(HistoryController controller) {
        this.owner = controller;
    }

    /**
     * The byte argument is ignored; it only gives package access to the private constructor.
     */
    PlayEndReceiver(HistoryController controller, byte unused) {
        this(controller);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.handler.removeCallbacks(owner.delayedTask);
        owner.handler.postDelayed(owner.delayedTask, 1000L);
    }
}
