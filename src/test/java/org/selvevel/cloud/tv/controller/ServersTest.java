/*
 * Drives the media-server screens as a user reaches them: the first-run server guide, and Home's
 * server cell with its server list, add-by-address screen, upgrade screen and built-in server.
 * Each test gets a fresh Host with a MediaServer that discovery finds, the built-in server's
 * shadow reset and no current server. These are needed because ServerManager is a singleton that
 * keeps its state from test to test. A test types the address and port through Host.type and
 * clicks, then checks ServerManager's current source and the shown texts. The protocol tests
 * restart the MediaServer on an edited copy of its data in the temporary folder. The built-in
 * server tests set ShadowRenterixServer.PORT_PROPERTY, which tearDown clears.
 */
package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.goland.newssdp.NewSsdp;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import mediaserver.MediaServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.UpdateServerFragment;
import org.selvevel.server.RenterixServer;
import org.selvevel.shadows.ShadowRenterixServer;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

/**
 * The media-server jobs as the program reaches them: the first-run server guide, Home's server
 * cell (server list, add by address, upgrade, built-in server) against the media-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ServersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().startServer().provideServices();
        NewSsdp.refreshServersList();
        // Clearing the current source makes each test start as a device that has not picked a
        // server, whatever an earlier test left in ServerManager.
        ShadowRenterixServer.reset();
        ServerManager.getInstance().setCurrentSource(null);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        System.clearProperty(ShadowRenterixServer.PORT_PROPERTY);
    }

    @Test
    public void serverPickedFromTheGuideOpensHome() throws Exception {
        Activity guide = host.launch(localServerGuide());
        guide.findViewById(R.id.manage_local_server_layout).performClick();
        Activity list = host.launch(host.run(guide, 5000));
        ListView servers = (ListView) list.findViewById(R.id.list_server_list);
        // Discovery lists only the one address Host set, so the list settles at a single row once
        // discovery has answered.
        waitFor(list, () -> servers.getChildCount() == 1);

        servers.performItemClick(servers.getChildAt(0), 0, 0);
        assertEquals(HomeActivity.class.getName(), host.run(list, 5000).getComponent().getClassName());
        // Picking the row makes that server current, which the port check confirms against the
        // MediaServer's own port.
        assertEquals(host.server.getPort(), ServerManager.getInstance().getCurrentSource().getPort().intValue());
    }

    @Test
    public void serverAddedByAddressBecomesCurrent() throws Exception {
        Activity servers = openServerScreen();
        Intent added = addServerIntent(servers);
        Activity add = host.launch(added);
        connect(add, "127.0.0.1", host.server.getPort());
        // The add screen finishes only after the connection succeeds. Its result is then handed
        // back by hand, so that the server screen shows the new server.
        waitFor(add, add::isFinishing);
        host.returnResult(servers, added, add);

        MediaSource current = ServerManager.getInstance().getCurrentSource();
        // The name comes from the server section of the library data that the MediaServer serves.
        assertEquals("Stand-in Media Server", current.getName());
        assertEquals(host.server.getPort(), current.getPort().intValue());
        waitFor(servers, () -> host.shownTexts().contains("Stand-in Media Server"));
    }

    @Test
    public void wrongAddressesGiveTheCodesMessages() throws Exception {
        Activity add = host.launch(addServerIntent(openServerScreen()));
        // With no address typed, the connect click is refused with the address message; no request
        // is made.
        add.findViewById(R.id.host_btn).performClick();
        waitFor(add, () -> host.shownTexts().contains(text(R.string.ip_illegal)));

        // With an address but no port, the port message follows.
        host.type(add, R.id.host_layout, "127.0.0.1");
        add.findViewById(R.id.host_btn).performClick();
        waitFor(add, () -> host.shownTexts().contains(text(R.string.port_illegal)));

        int closed;
        // The socket takes a free loopback port and is closed on leaving the block, so nothing
        // listens there when the app connects.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        host.type(add, R.id.port_layout, String.valueOf(closed));
        add.findViewById(R.id.host_btn).performClick();
        waitFor(add, () -> host.shownTexts().contains(text(R.string.prompt_toast_disconnect_server)));
        assertFalse(add.isFinishing());
    }

    @Test
    public void oldProtocolOpensTheUpgradeThatRunsUntilTheNewVersionAnswers() throws Exception {
        // The MediaServer restarts on a copy of its data that reports protocol 2-0-1.
        restartServer("2-0-1");
        Activity add = host.launch(addServerIntent(openServerScreen()));
        connect(add, "127.0.0.1", host.server.getPort());
        // Connecting to a server on that protocol does not finish the add screen. Instead it
        // starts FragmentManagerActivity with the upgrade fragment.
        Intent next = host.run(add, 5000);
        assertEquals(UpdateServerFragment.class.getName(), next.getStringExtra("fragment_name"));

        Activity upgrade = host.launch(next);
        View update = upgrade.findViewById(R.id.btn_upgrade);
        waitFor(upgrade, update::isShown);
        assertEquals("New version found: Renterix Server 2.1.",
                ((TextView) upgrade.findViewById(R.id.size_text)).getText().toString());
        update.performClick();
        // The upgrade screen stays open until the server answers with the new version, then
        // finishes itself.
        waitFor(upgrade, upgrade::isFinishing);
        MediaSource current = ServerManager.getInstance().getCurrentSource();
        // After the upgrade, the current source holds the version in getPassword and the protocol
        // in getShare.
        assertEquals("2.1.0", current.getPassword());
        assertEquals("3-0-1", current.getShare());
    }

    @Test
    public void newerProtocolAsksToRetry() throws Exception {
        // With a protocol of 4-0-0 the app shows the exit_tips text and keeps the add screen open
        // instead of connecting.
        restartServer("4-0-0");
        Activity add = host.launch(addServerIntent(openServerScreen()));
        connect(add, "127.0.0.1", host.server.getPort());
        waitFor(add, () -> host.shownTexts().contains(text(R.string.exit_tips)));
        assertFalse(add.isFinishing());
    }

    @Test
    public void builtInServerStartedFromTheGuideOpensHome() throws Exception {
        // The built-in server is tied to the MediaServer's port, so the current source it leaves
        // can be checked against that port.
        System.setProperty(ShadowRenterixServer.PORT_PROPERTY, String.valueOf(host.server.getPort()));
        Activity guide = host.launch(localServerGuide());
        // The flag must be in the preferences before the click, because the service reads it when
        // it starts.
        startFlagReachesTheService();
        guide.findViewById(R.id.start_local_server_layout).performClick();

        assertEquals(HomeActivity.class.getName(), host.run(guide, 5000).getComponent().getClassName());
        assertTrue(ServerManager.getInstance().isLocalServer());
        assertEquals(host.server.getPort(), ServerManager.getInstance().getCurrentSource().getPort().intValue());
    }

    @Test
    public void builtInServerStartedFromTheServerScreenShowsItsAddress() throws Exception {
        System.setProperty(ShadowRenterixServer.PORT_PROPERTY, String.valueOf(host.server.getPort()));
        Activity servers = openServerScreen();
        startFlagReachesTheService();
        servers.findViewById(R.id.open_server).performClick();
        // The start button gives way to the stop button once the built-in server runs.
        waitFor(servers, servers.findViewById(R.id.close_server)::isShown);

        servers.findViewById(R.id.library_button).performClick();
        // The library button opens the built-in server's management screen, which reports its
        // state and port.
        Activity manage = host.launch(host.run(servers, 2000));
        TextView status = (TextView) manage.findViewById(R.id.status);
        waitFor(manage, () -> status.getText().length() > 0);
        assertEquals("State:Running", status.getText().toString());
        assertEquals("Port:" + host.server.getPort(),
                ((TextView) manage.findViewById(R.id.port)).getText().toString());

        // back on the server screen, stopped: its service is destroyed
        manage.finish();
        // The run after finish lets the server screen come back before its stop button is pressed.
        host.run(servers, 200);
        servers.findViewById(R.id.close_server).performClick();
        waitFor(servers, servers.findViewById(R.id.open_server)::isShown);
        assertFalse(RenterixServer._isRunning());
    }

    @Test
    public void homeSwitchesBetweenTwoServersOnOneHost() throws Exception {
        // A second MediaServer is built from an edited copy of the library data. It gets another
        // server name and another first library name, so the two servers can be told apart on
        // Home.
        ObjectNode data = (ObjectNode) new ObjectMapper().readTree(new File("stubs/data/library.json"));
        ((ObjectNode) data.get("server")).put("name", "Second Server");
        ((ObjectNode) data.get("libraries").get(0)).put("name", "Films");
        File file = folder.newFile("second.json");
        new ObjectMapper().writeValue(file, data);
        MediaServer second = new MediaServer(file, 0);
        // Discovery is given both loopback addresses, so the server list shows both servers.
        System.setProperty("newssdp.servers", "127.0.0.1:" + host.server.getPort() + ",127.0.0.1:" + second.getPort());
        NewSsdp.refreshServersList();
        // The built-in server's start flag is turned off through AppPrefs before Home starts.
        AppPrefs.setBoolean("start.renterixServer", false);
        try {
            Activity home = host.startHome();
            // Movies is the first library of the original data, and Films that of the second
            // server. Each wait shows that Home reloaded from the server just picked.
            waitFor(home, () -> "Movies".equals(firstLibrary(home)));
            pick(home, "Second Server");
            assertEquals(second.getPort(), ServerManager.getInstance().getCurrentSource().getPort().intValue());
            waitFor(home, () -> "Films".equals(firstLibrary(home)));
            pick(home, "Stand-in Media Server");
            waitFor(home, () -> "Movies".equals(firstLibrary(home)));
        } finally {
            second.stop();
        }
    }

    /** Home's server cell, the row of the server with that name, back to Home. */
    private void pick(Activity home, String name) throws Exception {
        home.findViewById(R.id.text_yh).performClick();
        Intent open = host.run(home, 2000);
        Activity servers = host.launch(open);
        ListView list = (ListView) servers.findViewById(R.id.media_server_list);
        waitFor(servers, () -> host.shownTexts().containsAll(Arrays.asList("Stand-in Media Server", "Second Server")));
        // Every row whose item is a MediaSource with that name is clicked; rows of any other kind
        // are passed over.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object server = list.getItemAtPosition(i);
            if (server instanceof MediaSource && name.equals(((MediaSource) server).getName())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The server screen finishes after a pick, and its result goes back to Home by hand, as
        // the app would deliver it.
        waitFor(servers, servers::isFinishing);
        host.returnResult(home, open, servers);
    }

    private static String firstLibrary(Activity home) {
        return ((TextView) home.findViewById(R.id.media_library_card_one).findViewById(R.id.home_cell_title))
                .getText().toString();
    }

    /** Home, with the server found at start as the current one, then its server cell. */
    private Activity openServerScreen() throws Exception {
        // A saved current server lets Home open its server cell as after the start.
        ServerManager.getInstance().setCurrentSource(new MediaSource("127.0.0.1", "127.0.0.1", host.server.getPort(),
                "vms", "SelveVel", "127.0.0.1:" + host.server.getPort(), null, null, null, null, null));
        ServerManager.getInstance().save();
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        home.findViewById(R.id.text_yh).performClick();
        return host.launch(host.run(home, 2000));
    }

    /** The server list's last row, "add server". */
    private Intent addServerIntent(Activity servers) throws Exception {
        ListView list = (ListView) servers.findViewById(R.id.media_server_list);
        // The add row is the last position, so its click is made by position with no row view.
        list.performItemClick(null, list.getCount() - 1, 0);
        return host.run(servers, 2000);
    }

    private void connect(Activity add, String address, int port) throws Exception {
        host.type(add, R.id.host_layout, address);
        host.type(add, R.id.port_layout, String.valueOf(port));
        add.findViewById(R.id.host_btn).performClick();
    }

    private void waitFor(Activity shown, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            host.run(shown, 50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The stand-in's data with another protocol version. */
    private void restartServer(String protocol) throws Exception {
        // The running server is stopped first, so that the new one takes a fresh free port.
        // Discovery is then reread, so it reaches the restarted server.
        host.stop();
        host.startServer(folder, data -> ((ObjectNode) data.get("server")).put("protocol", protocol));
        NewSsdp.refreshServersList();
    }

    /**
     * The start button's flag as RenterixServer reads it, from the app's preferences: AppPrefs
     * keeps the preferences of the first application of the test run, not this test's one.
     */
    private void startFlagReachesTheService() {
        host.app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                .putBoolean(RenterixServer.START_SERVER, true).commit();
    }

    private String text(int id) {
        return host.app.getString(id);
    }

    private Intent localServerGuide() {
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("type.extra", 0);
        intent.putExtra("fragment_name", LocalServerGuideFragment.class.getName());
        return intent;
    }
}
