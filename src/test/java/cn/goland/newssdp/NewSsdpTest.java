package cn.goland.newssdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Discovery finds a server only where one answers at an address the setting names. */
public class NewSsdpTest {

    @After
    public void tearDown() {
        System.clearProperty(NewSsdp.SERVERS_PROPERTY);
    }

    @Test
    public void findsTheLoopbackServerThatAnswers() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        int closedPort;
        try (ServerSocket closed = new ServerSocket(0, 1, loopback)) {
            closedPort = closed.getLocalPort();
        }
        try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
            String open = "127.0.0.1:" + server.getLocalPort();
            System.setProperty(NewSsdp.SERVERS_PROPERTY, "127.0.0.1:" + closedPort + ", " + open);
            NewSsdp.refreshServersList();

            List<NewSsdp.SStateInfo> found = NewSsdp.getServersList();
            assertEquals(1, found.size());
            NewSsdp.SStateInfo info = found.get(0);
            assertTrue(info.IsLegal());
            assertEquals("vms", info.service_type_);
            assertEquals(String.valueOf(server.getLocalPort()), info.service_hostport_);
            assertFalse(NewSsdp.selectServer(0, null).is_last_connect);

            NewSsdp.setCurrentServer(info);
            NewSsdp.refreshServersList();
            assertTrue(NewSsdp.selectServer(0, null).is_last_connect);
        }
    }
}
