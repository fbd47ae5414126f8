/*
 * Opens TempActivity with the current server's host and port and the photo stream flag, and
 * TempActivity turns that into a PhotoStreamActivity launch. It does nothing unless the activity's
 * started flag is set.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

final class PhotoStreamLauncher implements Runnable {

    final BaseActivity activity;

    private PhotoStreamLauncher( BaseActivity activity ) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read. It only selects this constructor.
     */
    PhotoStreamLauncher( BaseActivity activity, byte marker ) {
        this( activity );
    }

    @Override
    public final void run() {

        if ( activity.started ) {

            Intent intent = new Intent( activity, TempActivity.class );
            MediaSource currentServer = ServerManager.getInstance().getCurrentSource();
            // With no current server, a null host and port 0 are sent.
            String host = ( currentServer == null ) ? null : currentServer.getHost();
            int port = ( currentServer == null ) ? 0 : currentServer.getPort();
            intent.putExtra( "video.host", host );
            intent.putExtra( "video.port", port );
            intent.putExtra( "is_play_photo_stream", true );
            activity.startActivity( intent );
        }
    }
}
