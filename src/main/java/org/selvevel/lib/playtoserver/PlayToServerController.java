/*
 * Process-wide singleton that links the native remote-control server in JNIRenterixPlayControl to
 * Java handling. Each incoming message arrives in OnMessage and is wrapped in a PlayCommandTask
 * posted through the TaskDispatcher. Replies go to one client through sendResponse, and
 * sendMessage broadcasts to all clients. startServer and stopServer bracket the native server's
 * life, and release and resetInstance clear state.
 */
package org.selvevel.lib.playtoserver;

import org.selvevel.playcontrol.JNIRenterixPlayControl;

import renterix.me.vms.lib.util.AppLogger;

public final class PlayToServerController extends PlayControlBase implements JNIRenterixPlayControl.JNIRemoteHandler
{
    /**
     * stopServer sets this to null and startServer does not reassign it, so this instance drops
     * every message after a stop.
     */
    private TaskDispatcher dispatcher = TaskDispatcher.getInstance();

    /**
     * Created on the first getInstance call and cleared by resetInstance; the null check and
     * assignment are not synchronized.
     */
    private static PlayToServerController instance = null;

    boolean started;

    /**
     * A null response sends nothing and logs nothing.
     */
    static void sendResponse(String response, int clientId)
    {
        if (response != null)
        {
            JNIRenterixPlayControl.sendMsg(clientId, response);
            AppLogger.log("PlayToServerController sendMsg response" + response);
        }
    }

    private PlayToServerController()
    {
        this.started = false;
    }

    public static PlayToServerController getInstance()
    {
        if (instance == null)
        {
            AppLogger.log("init PlayToServerController");
            instance = new PlayToServerController();
        }
        return instance;
    }

    public final void startServer(String paramString)
    {
        // Only success is logged; a false return from the native start produces no further action.
        if (JNIRenterixPlayControl.startRemoteServer(paramString, this))
            AppLogger.log("PlayToServerController startPlayToServer ok");
    }

    public final void stopServer()
    {
        // The dispatcher is cleared before the native server stops, so later messages are dropped.
        this.dispatcher = null;
        JNIRenterixPlayControl.stopRemoteServer(this);
        AppLogger.log("PlayToServerController stopPlayToServer ok");
    }

    @Override
    public final boolean OnMessage(int paramInt1, String paramString, int paramInt2)
    {
        AppLogger.log("PlayToServerController OnMessage " + paramString);
        // Always returns true, whether or not the message was queued.
        if (this.dispatcher != null)
            this.dispatcher.post(new PlayCommandTask(this, paramString, paramInt1));
        return true;
    }

    @Override
    public final void OnConnect(int paramInt)
    {
    }

    @Override
    public final void OnStopClient(int paramInt)
    {
    }

    @Override
    public final void OnStopServer()
    {
        if (this.connectionListener != null)
            this.connectionListener.onConnected();
    }

    @Override
    public final boolean OnServerBroken(int paramInt1, String paramString, int paramInt2)
    {
        AppLogger.log("PlayToServerController OnServerBroken " + paramString);
        return true;
    }

    @Override
    public final void sendMessage(String paramString)
    {
        AppLogger.log("PlayToServerController setAllMsg " + paramString);
        JNIRenterixPlayControl.sendAllMsg(paramString);
    }

    @Override
    public final void setPlaying(boolean paramBoolean)
    {
        // Only stored here; release sets it back to false.
        this.started = paramBoolean;
    }

    public final void release()
    {
        super.reset();
        // Runs after the base reset and also clears the listener and the playing flag.
        this.connectionListener = null;
        this.started = false;
    }

    public static void resetInstance()
    {
        // Only drops the static reference. It neither stops the native server nor releases the old
        // instance.
        instance = null;
    }
}
