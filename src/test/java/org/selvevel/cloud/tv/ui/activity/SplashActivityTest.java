/*
 * Checks where the splash screen forwards the app, started by its launcher intent: a sign-in
 * guide, a paged guide, the local-server guide or Home, chosen by the first-start flag, the locale
 * and whether a media server is found or built in. Each test gets a fresh Host whose server and
 * services run before the splash, with no current source selected. start() writes the flags,
 * launches the splash, runs it until it opens a screen and checks that it finishes. opens() checks
 * that the returned intent asks FragmentManagerActivity for the expected fragment, then launches
 * it so the next step can click on it.
 */
package org.selvevel.cloud.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Process;
import android.view.KeyEvent;

import cn.goland.newssdp.NewSsdp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.fragment.GuideFragment;
import org.selvevel.cloud.tv.ui.fragment.LocalServerGuideFragment;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;

import java.net.InetAddress;
import java.net.ServerSocket;

import renterix.me.vms.lib.util.ServerManager;

/** The start: where the splash forwards, and the guide screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Longest time, in milliseconds, that each host.run below waits for a screen to open another;
     * 30000 is thirty seconds.
     */
    private static final long BOUND = 30000;
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().startServer().provideServices();
        // With no current source, the splash must find a server itself instead of reusing one that
        // an earlier test chose.
        ServerManager.getInstance().setCurrentSource(null);
        // Reset before every test so a value saved by an earlier test cannot change how the app
        // starts.
        AppPrefs.setBoolean("is_open_scrren_savers", false);
    }

    @After
    public void tearDown() throws Exception {
        // Removes the port that builtInServerOpensHomeOnItWhenDiscoveryFindsNone sets, so the next
        // test starts without it.
        System.clearProperty("renterix.server.port");
        AppPrefs.setBoolean("start.renterixServer", false);
        host.stop();
    }

    /** Launches the app as Android does and returns the screen the splash opens. */
    private Intent start(boolean firstStart) throws Exception {
        return start(firstStart, false);
    }

    /**
     * firstStart picks the guide path; builtInServer asks the app to run its own server on start.
     */
    private Intent start(boolean firstStart, boolean builtInServer) throws Exception {
        AppPrefs.setBoolean("first_start", firstStart);
        AppPrefs.setBoolean("start.renterixServer", builtInServer);
        // The built-in server reads the flag from the app's preferences in its own process; AppPrefs
        // keeps those of the first test's app.
        host.app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("start.renterixServer", builtInServer).commit();
        // Same intent the launcher sends, so the splash opens as the app's entry point.
        Activity splash = host.launch(host.app.getPackageManager()
                .getLaunchIntentForPackage(host.app.getPackageName()));
        // Returns the intent the splash started within BOUND, or null if it started none, which
        // the next line reports.
        Intent next = host.run(splash, BOUND);
        assertNotNull("the splash opened nothing", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    /**
     * The fragment now in the container; the cast assumes the activity is a FragmentActivity.
     */
    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Checks that the intent targets FragmentManagerActivity with the given fragment name and type
     * extra, launches it, and checks that the fragment it shows is of that class.
     */
    private Activity opens(Intent intent, Class<?> fragment, int type) throws Exception {
        assertEquals(FragmentManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.getName(), intent.getStringExtra("fragment_name"));
        // The default of -1 makes a missing extra fail against any type the tests expect, such as
        // 0.
        assertEquals(type, intent.getIntExtra("type.extra", -1));
        Activity activity = host.launch(intent);
        assertTrue(fragment.isInstance(shown(activity)));
        return activity;
    }

    @Test
    public void firstStartGuideLeadsThroughLoginToLocalServerGuideWhereBackTwiceExits() throws Exception {
        Activity guide = opens(start(true), GuideFragment.class, 0);
        // From the guide, the login button leads to the login fragment, and its back button leads
        // to the local-server guide.
        guide.findViewById(R.id.login_button).performClick();
        Activity login = opens(host.run(guide, BOUND), LoginFragment.class, 0);
        login.findViewById(R.id.btn_login_back).performClick();
        Activity localGuide = opens(host.run(login, BOUND), LocalServerGuideFragment.class, 0);

        // Clears earlier kill records so the check at the end counts only a kill caused by the
        // second Back.
        ShadowProcess.clearKilledProcesses();
        localGuide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One Back press only arms the exit; the screen stays open.
        assertFalse(localGuide.isFinishing());
        localGuide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second Back press finishes the screen and kills the app's own process.
        assertTrue(localGuide.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstStartInChinaOpensPagedGuideThenLocalServerGuide() throws Exception {
        // Under the zh-rCN locale the first start opens GuideInChinaActivity instead of the guide
        // fragment.
        Intent next = start(true);
        assertEquals(GuideInChinaActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = host.launch(next);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.guide);
        // Moves the pager to its second page, where DPAD_RIGHT leaves the guide for the
        // local-server guide.
        pager.setCurrentItem(1);
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        opens(host.run(guide, BOUND), LocalServerGuideFragment.class, 0);
    }

    @Test
    public void noServerFoundOpensLocalServerGuide() throws Exception {
        // With no server to find, the splash falls back to the local-server guide even when it is
        // not the first start.
        host.noServer();
        opens(start(false), LocalServerGuideFragment.class, 0);
    }

    @Test
    public void serverFoundOpensHome() throws Exception {
        Intent next = start(false);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The server the splash chose is the one Host started, matched by port.
        assertEquals(host.server.getPort(), ServerManager.getInstance().getCurrentSource().getPort().intValue());
    }

    @Test
    public void builtInServerOpensHomeOnItWhenDiscoveryFindsNone() throws Exception {
        // Port 0 gets a free loopback port; closing it below leaves an address with nothing
        // listening, so the one listed server never answers.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("newssdp.servers", "127.0.0.1:" + free.getLocalPort());
        free.close();
        // Reloads the server list after the property is set so it takes the address above.
        NewSsdp.refreshServersList();
        // Points the built-in server's port at Host's server, so the source the app settles on can
        // be matched by port.
        System.setProperty("renterix.server.port", String.valueOf(host.server.getPort()));
        Intent next = start(false, true);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(host.server.getPort(), ServerManager.getInstance().getCurrentSource().getPort().intValue());
    }
}
