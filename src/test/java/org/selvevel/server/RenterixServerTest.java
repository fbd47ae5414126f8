/*
 * Tests RenterixServer the way another process would reach it. The service is created with
 * Robolectric and its binder wrapped by remote, so RenterixServerAIDL.Stub.asInterface returns a
 * marshalling proxy rather than the stub. The port comes from a system property set to a real
 * listening loopback socket, read through ShadowRenterixServer, and tearDown clears it. Status
 * changes are gathered from broadcasts by a receiver and awaited with awaitBroadcasts.
 */
package org.selvevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.selvevel.shadows.ShadowRenterixServer;

/**
 * The built-in server as another process sees it: calls go through the AIDL proxy, and status
 * changes arrive as "action.server.status" broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class RenterixServerTest {

    @After
    public void tearDown() {
        // Clears the port property so a later test doesn't get this test's port.
        System.clearProperty(ShadowRenterixServer.PORT_PROPERTY);
    }

    @Test
    public void startAndStopReportTheLoopbackServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> statuses = new ArrayList<Intent>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent);
            }
        }, new IntentFilter(RenterixServer.ACTION_SERVER_STATUS));
        // A listening loopback socket held for the whole test; its port is the one the server must
        // report.
        try (ServerSocket media = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            String port = String.valueOf(media.getLocalPort());
            System.setProperty(ShadowRenterixServer.PORT_PROPERTY, port);
            IBinder binder = Robolectric.buildService(RenterixServer.class).create().get().onBind(new Intent());
            RenterixServerAIDL server = RenterixServerAIDL.Stub.asInterface(remote(binder));
            // Shows calls go through the proxy, not straight into the service object.
            assertFalse(server instanceof RenterixServerAIDL.Stub);
            assertFalse(server.isServerRunning());
            // Before startServer there is no address.
            assertNull(server.getIp());

            server.startServer();
            // Waits for the first status broadcast before checking state.
            awaitBroadcasts(statuses, 1);
            assertTrue(server.isServerRunning());
            assertEquals("127.0.0.1", server.getIp());
            assertEquals(port, server.getPort());
            assertEquals("vms", server.getServerType());
            Intent running = statuses.get(0);
            assertEquals(RenterixServer.sServerStatus_Running, running.getIntExtra(RenterixServer.EXTRA_STATUS, -1));
            // The running broadcast carries server info whose host port equals the socket's port.
            assertEquals(port, ((RenterixServer.SSDPServerInfo) running.getSerializableExtra(RenterixServer.EXTRA_INFO)).service_hostport_);

            server.stopServer();
            awaitBroadcasts(statuses, 2);
            assertFalse(server.isServerRunning());
            assertEquals(RenterixServer.sServerStatus_Stopped, statuses.get(1).getIntExtra(RenterixServer.EXTRA_STATUS, -1));
            // The stopped broadcast carries the status but no info extra.
            assertFalse(statuses.get(1).hasExtra(RenterixServer.EXTRA_INFO));
        }
    }

    /** The binder as another process holds it: no local interface, so calls are marshalled. */
    private static IBinder remote(final IBinder binder) {
        // Returning null from queryLocalInterface makes asInterface build its proxy; every other
        // call is forwarded to the real binder.
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[] {IBinder.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("queryLocalInterface")) {
                        return null;
                    }
                    try {
                        return method.invoke(binder, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the call's own exception instead of the reflection wrapper.
                        throw e.getCause();
                    }
                });
    }

    private static void awaitBroadcasts(List<Intent> statuses, int count) throws InterruptedException {
        // Waits up to 100 × 20 ms = 2 s, idling the main looper each turn so queued broadcasts
        // reach the receiver; the count must then match exactly.
        for (int i = 0; i < 100 && statuses.size() < count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, statuses.size());
    }
}
