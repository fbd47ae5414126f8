/*
 * Sends one client-state command to a server through the ClientApi from
 * ApiImplFactory.getStateApi. Each intent is handled on the IntentService worker thread. The
 * server address comes from the intent's extras, or else from the current MediaSource in
 * ServerManager. The client IP comes from its extra, or else from DeviceInfo.getIpAddress. Nothing
 * is sent when no host can be found, and request failures are only logged.
 */
package org.selvevel.lib.clientstate;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;

import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.api2.ClientApi;
import renterix.me.vms.lib.api.ApiImplFactory;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.DeviceInfo;
import renterix.me.vms.lib.util.ServerManager;

public class SetStateService extends IntentService
{
    public SetStateService()
    {
        super( "SetStateService" );
    }

    @Override protected void onHandleIntent( final Intent intent )
    {
        if ( null != intent )
        {
            final MediaSource source = ServerManager.getInstance().getCurrentSource();
            String cmd = intent.getStringExtra( "ext.cmd" );
            String host = intent.getStringExtra( "ext.host" );
            int port = intent.getIntExtra( "ext.port", -1 );
            // Fall back to the current server when the intent carries no address.
            if ( TextUtils.isEmpty( host ) || port == -1 )
            {
                // Host and port are replaced together, so an intent with host "x" but no port uses
                // the source's host as well; with no source, host becomes null and the send below
                // is skipped.
                host = ( null == source ) ? null : source.getHost();
                port = ( null == source) ? -1 : source.getPort();
            }
            String clientip = intent.getStringExtra( "ext.clientip" );
            if ( TextUtils.isEmpty( clientip ) )
            {
                getApplicationContext();
                clientip = DeviceInfo.getIpAddress();
            }
            if ( !TextUtils.isEmpty( host ) )
            {
                final ClientApi client = ApiImplFactory.getStateApi( getApplicationContext() );
                // The port can only still be -1 here if the MediaSource itself reports -1, since a
                // null source leaves no host.
                if ( port == -1 )
                {
                    port = 32080;
                }
                try
                {
                	// The result of checkClient is only logged; each of the three failure types is
                	// caught separately and logged the same way, so the intent never fails.
                	AppLogger.info("SetStateService setClientState" + client.checkClient(clientip, cmd, host, port));
                }
                catch ( final IOException e )
                {
                    e.printStackTrace();
                    AppLogger.error("SetStateService setClientState" + e.getMessage());
                }
                catch ( final ApiException e )
                {
                    e.printStackTrace();
                    AppLogger.error("SetStateService setClientState" + e.getMessage());
                }
                catch ( final ResponseException e )
                {
                    e.printStackTrace();
                    AppLogger.error("SetStateService setClientState" + e.getMessage());
                }
            }
        }
    }
}
