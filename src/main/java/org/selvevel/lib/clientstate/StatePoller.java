/*
 * Runs one poll cycle on the StateService handler thread. It reads the service's host, port and
 * clientIp fields and requests the client state through ClientApi. It then notifies observers and
 * reposts itself on the same handler. The cycle repeats until the service removes pollTask.
 */
package org.selvevel.lib.clientstate;

import java.io.IOException;

import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

import renterix.me.vms.lib.api2.ClientApi;
import renterix.me.vms.lib.api.ApiImplFactory;
import renterix.me.vms.lib.util.AppLogger;

final class StatePoller implements Runnable
{
    final StateService service;

    StatePoller( StateService service )
    {
        this.service = service;
    }

    @Override public final void run()
    {
        final ClientApi client = ApiImplFactory.getStateApi( service.getApplicationContext() );
        // Every failure falls through to the notify and repost steps, so one failed request does
        // not stop the polling loop; the returned state is not kept.
        try {
            client.getClientState(service.clientIp,service.host, service.port);
        }catch(final IOException e){
            e.printStackTrace();
            AppLogger.error( "StateService getStateClient"+e.getMessage());
        }catch(final  ApiException e) {
            e.printStackTrace();
            AppLogger.error( "StateService getStateClient"+e.getMessage());
        }catch(final  ResponseException e) {
            // A ResponseException is printed but not sent to AppLogger, unlike the other two
            // failure types.
            e.printStackTrace();
        }
        StateService.notifyStateObservers();
        // Poll again in five seconds.
        service.handler.postDelayed(service.pollTask,5000 );
    }
}
