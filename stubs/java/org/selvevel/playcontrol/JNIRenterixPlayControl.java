package org.selvevel.playcontrol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native play-to control channel, through which a phone sends play commands to
 * this device; the library can't be had. The channel is a TCP server on 127.0.0.1 at the port of
 * the system property "playcontrol.port" (default 32090). Each connection is a client with an id
 * of its own; each line a client sends is one message (the JSON-RPC text the handler parses),
 * handed to the handler with that id, and each message sent to a client goes out as one line.
 */
public class JNIRenterixPlayControl {

    public interface JNIRemoteHandler {
        boolean OnMessage(int clientId, String msg, int arg);

        void OnConnect(int clientId);

        void OnStopClient(int clientId);

        void OnStopServer();

        boolean OnServerBroken(int code, String msg, int arg);
    }

    private static ServerSocket server;
    private static final Map<Integer, Socket> clients = new ConcurrentHashMap<Integer, Socket>();
    private static int lastClientId;

    public static void init(String logDir, String tag, int level) {
    }

    public static void deInit() {
    }

    /**
     * Opens the channel and keeps the handler; false when it is open already or the port can't
     * be had.
     */
    public static synchronized boolean startRemoteServer(String deviceName, final JNIRemoteHandler handler) {
        if (server != null) {
            return false;
        }
        try {
            final ServerSocket socket = new ServerSocket(Integer.getInteger("playcontrol.port", 32090), 50,
                    InetAddress.getLoopbackAddress());
            server = socket;
            start(new Runnable() {
                @Override
                public void run() {
                    accept(socket, handler);
                }
            });
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void accept(ServerSocket socket, final JNIRemoteHandler handler) {
        try {
            while (true) {
                final Socket client = socket.accept();
                final int clientId;
                synchronized (JNIRenterixPlayControl.class) {
                    clientId = ++lastClientId;
                    clients.put(clientId, client);
                }
                handler.OnConnect(clientId);
                start(new Runnable() {
                    @Override
                    public void run() {
                        read(clientId, client, handler);
                    }
                });
            }
        } catch (IOException e) {
            synchronized (JNIRenterixPlayControl.class) {
                if (server != socket) {
                    return;
                }
            }
            handler.OnServerBroken(-1, e.getMessage(), 0);
        }
    }

    private static void read(int clientId, Socket client, JNIRemoteHandler handler) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(),
                    StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                handler.OnMessage(clientId, line, 0);
            }
        } catch (IOException e) {
            // the client is gone
        }
        if (clients.remove(clientId) != null) {
            close(client);
            handler.OnStopClient(clientId);
        }
    }

    /**
     * Closes the channel and its clients; the handler hears OnStopServer only when a running
     * channel stopped.
     */
    public static void stopRemoteServer(JNIRemoteHandler handler) {
        ServerSocket socket;
        synchronized (JNIRenterixPlayControl.class) {
            socket = server;
            server = null;
        }
        if (socket == null) {
            return;
        }
        close(socket);
        for (Integer clientId : clients.keySet()) {
            close(clients.remove(clientId));
        }
        handler.OnStopServer();
    }

    public static void sendMsg(int clientId, String json) {
        Socket client = clients.get(clientId);
        if (client != null) {
            write(client, json);
        }
    }

    public static void sendAllMsg(String json) {
        for (Socket client : clients.values()) {
            write(client, json);
        }
    }

    private static void write(Socket client, String json) {
        synchronized (client) {
            try {
                OutputStream out = client.getOutputStream();
                out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // the reader notices the closed client
            }
        }
    }

    private static void start(Runnable task) {
        Thread thread = new Thread(task, "PlayControl");
        thread.setDaemon(true);
        thread.start();
    }

    private static void close(java.io.Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // closed already
        }
    }
}
