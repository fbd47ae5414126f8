/*
 * Drives the sign-in, user-centre and top-up screens through Host. Each test gets a fresh Host
 * from setUp: a MediaServer on the library data, with the manifest's services made and bound. The
 * test opens a screen by intent, clicks and types through Host, then runs the main looper until
 * the app reacts. It checks the service and activity intents the app started and the texts its
 * windows show. tearDown stops that server, so no test depends on another's.
 */
package org.selvevel.cloud.tv.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.fragment.UserCenterFragment;

import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.ServerManager;

/**
 * Sign-in, user centre and top-up as the program reaches them, against the sign-in stand-in,
 * which refuses every sign-in and top-up and knows no user or licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AccountTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().startServer().provideServices();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void signInFromHomeIsRefused() throws Exception {
        Activity login = openAccountFromHome();
        host.type(login, R.id.relyout_login_username, "someone");
        host.type(login, R.id.relyout_login_password, "secret");
        login.findViewById(R.id.btn_login_action).performClick();

        // No run has followed the login click yet, so the login request is still the newest
        // service intent in the application's list.
        List<Intent> services = shadowOf(host.app).getAllStartedServices();
        Intent started = services.get(services.size() - 1);
        assertEquals("action_login", started.getAction());
        assertEquals("someone", started.getStringExtra("username_data"));
        assertEquals("secret", started.getStringExtra("passward_data"));
        // The refusal arrives after background work, so the test polls for the error text. The
        // activity must still be open afterwards, which shows that a refused sign-in leaves the
        // sign-in screen up.
        waitFor(login, () -> host.shownTexts().contains(text(R.string.setting_error_login)));
        assertFalse(login.isFinishing());
    }

    @Test
    public void userCentreShowsNoUserAndNoLicence() throws Exception {
        Activity centre = host.launch(userCentre());
        // A short run lets the fragment fill its fields before they are read.
        host.run(centre, 500);

        assertEquals("", ((TextView) centre.findViewById(R.id.username_textview)).getText().toString());
        assertEquals("", ((TextView) centre.findViewById(R.id.expiry_textview)).getText().toString());
        assertTrue(centre.findViewById(R.id.free_text).isShown());
        assertTrue(centre.findViewById(R.id.login_button).isShown());
        assertFalse(centre.findViewById(R.id.bind_tip).isShown());
    }

    @Test
    public void topUpByKeyIsRefused() throws Exception {
        Activity centre = host.launch(userCentre());
        centre.findViewById(R.id.upgrade_membership_button).performClick();
        // The top-up button starts an activity rather than changing the screen, so the next
        // started intent is the top-up screen.
        Intent topupIntent = host.run(centre, 2000);
        // The default is true, so this only passes if the app put false into the intent
        // explicitly.
        assertFalse(topupIntent.getBooleanExtra("bind_card", true));
        Activity topup = host.launch(topupIntent);
        host.type(topup, R.id.topup_key_display, "1234-5678");
        topup.findViewById(R.id.btn_topup).performClick();

        waitFor(topup, () -> host.shownTexts().contains(text(R.string.can_not_topup)));
        assertFalse(topup.isFinishing());
    }

    @Test
    public void playbackParseErrorOffersSignIn() throws Exception {
        host.app.sendBroadcast(new Intent("action.send.play.error").putExtra("error.code", 99));
        // No activity is shown, so run only turns the looper and starts services; the receiver's
        // dialog is a window of its own, which is why findView searches every window.
        host.run(null, 200);
        View signIn = host.findView(R.id.confirm_button);
        assertTrue(host.shownTexts().contains(text(R.string.error_origin_parse)));

        signIn.performClick();
        // Clicking the dialog's button starts FragmentManagerActivity with the sign-in fragment
        // named in its extras.
        Intent login = host.run(null, 1000);
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("fragment_name"));
    }

    /** Home, with a current server as after the start, then its account cell. */
    private Activity openAccountFromHome() throws Exception {
        // A current server is saved first, so that Home builds its cells as it does after the
        // start.
        ServerManager.getInstance().setCurrentSource(new MediaSource("127.0.0.1", "127.0.0.1", host.server.getPort(),
                "vms", "SelveVel", "127.0.0.1:" + host.server.getPort(), null, null, null, null, null));
        ServerManager.getInstance().save();
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        home.findViewById(R.id.text_hotezn).performClick();
        Intent next = host.run(home, 2000);
        assertEquals(LoginFragment.class.getName(), next.getStringExtra("fragment_name"));
        return host.launch(next);
    }

    /** The user centre as Home and Settings open it for a signed-in user. */
    private Intent userCentre() {
        Intent intent = new Intent(host.app, FragmentManagerActivity.class);
        intent.putExtra("fragment_name", UserCenterFragment.class.getName());
        intent.putExtra("type.extra", 1);
        return intent;
    }

    /**
     * Polls up to 400 times, each a run of at least one 20 ms sleep and a 50 ms looper step, so a
     * condition that never holds fails after more than 20 seconds.
     */
    private void waitFor(Activity shown, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            host.run(shown, 50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String text(int id) {
        return host.app.getString(id);
    }
}
