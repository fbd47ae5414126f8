/*
 * Started service that polls client state on its own HandlerThread. onCreate builds the thread and
 * handler. Each start intent posts a task that copies its host, port and client IP extras into
 * fields and restarts pollTask at once; StatePoller then repeats every five seconds. onDestroy
 * drops the pending poll and ends the thread's loop. onBind returns null, so clients start it
 * rather than bind to it.
 */
package org.selvevel.lib.clientstate;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import renterix.me.vms.lib.util.AppLogger;

public class StateService extends Service
{
    private Looper looper;
    StateHandler handler;
    /**
     * One shared instance, so removeCallbacks can find and drop the poll that StatePoller reposts.
     */
    Runnable pollTask = new StatePoller(this);
    String host;
    int port;
    String clientIp;

    public StateService()
    {
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The looper of this background thread runs every poll and every field update, so the
        // network request stays off the main thread.
        HandlerThread thread = new HandlerThread( "StateService" );
        thread.start();
        looper = thread.getLooper();
        handler = new StateHandler(this, looper );
        AppLogger.info( "StateService onCreate" );
    }

    @Override public int onStartCommand( final Intent intent, int flags, int startId )
    {
        if ( intent != null )
        {
            final String newHost = intent.getStringExtra( "ext.host" );
            // A missing port extra stays -1 and is passed on to getClientState unchanged; no
            // default port is applied here.
            final int newPort = intent.getIntExtra( "ext.port", -1 );
            final String newClientIp = intent.getStringExtra( "ext.clientip" );
            // These fields are written on the handler thread, where the poller reads them, and any
            // pending poll is replaced by a new one.
            handler.post( new Runnable()
            {
                @Override public void run()
                {
                    host = newHost;
                    port = newPort;
                    clientIp = newClientIp;
                    handler.removeCallbacks( pollTask );
                    handler.post( pollTask );
                }
            } );
        }
        // START_REDELIVER_INTENT asks the system to deliver the last intent again if the process
        // is killed, which restores the poll address.
        return START_REDELIVER_INTENT;
    }
	
	protected static void notifyStateObservers() {
        StateNotifier.getInstance().notifyObservers();
    }
    @Override
    public void onDestroy()
    {
        handler.removeCallbacks( pollTask );
        // Quitting the looper ends the HandlerThread and discards any messages still queued on it.
        looper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind( final Intent intent )
    {
        return null;
    }
}
