/*
 * When a connection is reported, stops the server of the controller held here, calls the static
 * resetInstance, then asks PlayToService to configure the server again.
 */
package org.selvevel.cloud.tv.service;

import org.selvevel.lib.playtoserver.ConnectionListener;
import org.selvevel.lib.playtoserver.PlayToServerController;

final class PlayToListener implements ConnectionListener {
    final PlayToService service;
    final PlayToServerController player;

    PlayToListener(PlayToService service,PlayToServerController player) {
        this.service = service;
        this.player = player;
    }

    @Override
    public final void onConnected() {
        player.stopServer();
        PlayToServerController.resetInstance();
        service.configureServer();
    }

}
