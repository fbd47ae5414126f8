/*
 * Checks that listing an SMB share where nothing listens ends with an empty list and the SCAN_END
 * state. A free loopback port is taken by opening and closing a ServerSocket, the share address is
 * built with SmbClientHelper, and a listener stores what scanNetWorkSmbServer reports. The test
 * then polls, idling the main looper, until the result arrives.
 */
package org.selvevel.lib.smb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.selvevel.goland.SmbUtil;

/** An SMB listing of a share with no server behind it ends with an empty result, not a crash. */
@RunWith(RobolectricTestRunner.class)
public class SmbScanHelperTest {

    @Test
    public void shareWithoutServerListsNothing() throws Exception {
        int closedPort;
        // Port 0 gives a free port; closing the socket right away leaves a port with no listener.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = closed.getLocalPort();
        }
        String share = SmbClientHelper.getInstance().assembledHost(null, null, null, "127.0.0.1", closedPort)
                + SmbClientHelper.getInstance().checkPath("share");
        final AtomicReference<List<SmbUtil.SmbItem>> result = new AtomicReference<List<SmbUtil.SmbItem>>();
        SmbScanHelper helper = SmbScanHelper.getInstance();
        // The listener only stores the list; the AtomicReference carries it across threads to the
        // polling loop.
        helper.setScanListener(new SmbScanHelper.OnScanNetWorkSmbListerner() {
            @Override
            public void result(List<SmbUtil.SmbItem> items) {
                result.set(items);
            }
        });

        helper.scanNetWorkSmbServer(share);
        // Waits up to 200 × 50 ms = 10 s, idling the main looper each turn so a result posted to
        // it is delivered.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A result still null after the wait throws here and fails the test; otherwise the list
        // must be empty.
        assertTrue(result.get().isEmpty());
        assertEquals(SmbScanHelper.SCAN_END, SmbScanHelper.scan_state);
    }
}
