package org.selvevel.shadows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.selvevel.libvdmtest.VDMTestUtils;

/**
 * Robolectric shadow standing in for the speed test of the native vidonutils-jni library, which
 * can't be had. It measures against the server that setNetConfig names: each of ROUNDS rounds
 * opens a TCP connection, sends an HTTP request and reads the whole answer, and a speed is the
 * bytes moved per second, in KB/s. The status codes reach the handler from the test's own thread,
 * as they do from the native code. It lives outside the instrumented packages, so its clock is
 * the real one.
 */
@Implements(VDMTestUtils.class)
public class ShadowVDMTestUtils {
    static final int ROUNDS = 5;
    static final int CONNECT_TIMEOUT_MS = 3000;

    private static volatile String host;
    private static volatile int port;
    private static volatile VDMTestUtils.RenterixTestHandler handler;
    private static volatile Thread test;

    @Implementation
    protected static boolean init(String confJson) {
        return true;
    }

    @Implementation
    protected static void setNetConfig(String serverHost, int serverPort,
            VDMTestUtils.RenterixTestHandler testHandler) {
        host = serverHost;
        port = serverPort;
        handler = testHandler;
    }

    @Implementation
    protected static boolean connectVtxServer() {
        disconnectVtxServer();
        final String testHost = host;
        final int testPort = port;
        final VDMTestUtils.RenterixTestHandler testHandler = handler;
        if (testHost == null || testHandler == null) {
            return false;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                measure(testHost, testPort, testHandler);
            }
        }, "speed-test");
        thread.setDaemon(true);
        test = thread;
        thread.start();
        return true;
    }

    @Implementation
    protected static boolean disconnectVtxServer() {
        Thread thread = test;
        test = null;
        if (thread != null) {
            thread.interrupt();
        }
        return true;
    }

    @Resetter
    public static void reset() {
        disconnectVtxServer();
        host = null;
        handler = null;
    }

    private static void measure(String host, int port, VDMTestUtils.RenterixTestHandler handler) {
        handler.networkSpeedCallback(0, 0, VDMTestUtils.RenterixTestHandler.UDX_CREATE_START);
        long totalBytes = 0;
        long totalNanos = 0;
        for (int round = 0; round < ROUNDS; round++) {
            if (test != Thread.currentThread()) {
                return;
            }
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                if (round == 0) {
                    handler.networkSpeedCallback(0, 0,
                            VDMTestUtils.RenterixTestHandler.UDX_CONNECT_SUCCESS);
                }
                long start = System.nanoTime();
                long bytes = exchange(socket, host + ":" + port);
                long nanos = Math.max(1, System.nanoTime() - start);
                totalBytes += bytes;
                totalNanos += nanos;
                handler.networkSpeedCallback(kbPerSecond(bytes, nanos),
                        kbPerSecond(totalBytes, totalNanos),
                        VDMTestUtils.RenterixTestHandler.UDX_SPEED_TEST_PROGRESS);
            } catch (IOException e) {
                handler.networkSpeedCallback(0, 0, round == 0
                        ? VDMTestUtils.RenterixTestHandler.UDX_CREATE_FAILED
                        : VDMTestUtils.RenterixTestHandler.UDX_SERVER_DISCONNECT);
                return;
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    // the round is over either way
                }
            }
        }
        float average = kbPerSecond(totalBytes, totalNanos);
        handler.networkSpeedCallback(average, average,
                VDMTestUtils.RenterixTestHandler.UDX_SPEED_TEST_END);
    }

    /** Sends one request and reads the answer to its end; returns the bytes moved both ways. */
    private static long exchange(Socket socket, String hostPort) throws IOException {
        byte[] request = ("GET / HTTP/1.0\r\nHost: " + hostPort + "\r\n\r\n").getBytes("US-ASCII");
        OutputStream out = socket.getOutputStream();
        out.write(request);
        out.flush();
        InputStream in = socket.getInputStream();
        long bytes = request.length;
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            bytes += read;
        }
        return bytes;
    }

    private static float kbPerSecond(long bytes, long nanos) {
        return (float) (bytes / 1024.0 / (nanos / 1e9));
    }
}
