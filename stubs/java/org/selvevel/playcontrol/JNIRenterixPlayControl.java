package org.selvevel.playcontrol;

/**
 * Stand-in for the native play-to control channel, through which a phone sends play commands to
 * this device; the library can't be had. The channel never opens, so no phone connects, no
 * message arrives and nothing is sent.
 */
public class JNIRenterixPlayControl {

    public interface JNIRemoteHandler {
        boolean OnMessage(int clientId, String msg, int arg);

        void OnConnect(int clientId);

        void OnStopClient(int clientId);

        void OnStopServer();

        boolean OnServerBroken(int code, String msg, int arg);
    }

    public static void init(String logDir, String tag, int level) {
    }

    public static void deInit() {
    }

    /**
     * Always false: the channel can't be opened.
     */
    public static boolean startRemoteServer(String deviceName, JNIRemoteHandler handler) {
        return false;
    }

    public static void stopRemoteServer(JNIRemoteHandler handler) {
    }

    public static void sendMsg(int clientId, String json) {
    }

    public static void sendAllMsg(String json) {
    }
}
