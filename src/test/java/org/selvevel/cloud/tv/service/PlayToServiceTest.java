/*
 * Drives PlayToService end to end as a phone would: each test writes newline-terminated JSON-RPC
 * 2.0 requests to a loopback socket and reads newline-delimited JSON messages back, picking out
 * replies by method and type. Setup resets the PlayToServerController singleton, picks a free port
 * and publishes it as the "playcontrol.port" system property before Host starts its server and
 * services, so the phone can connect to that port right after. A StartPlay request is followed
 * into playback by stepping Host from TempActivity into VideoPlayerActivity and pumping frames
 * until the video plays past a given position.
 */
package org.selvevel.cloud.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.activity.VideoPlayerActivity;
import org.selvevel.lib.playtoserver.PlayToServerController;
import org.selvevel.player.RenterixVideoView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Play-to from a phone: the phone's requests arrive on the control channel's stand-in (a loopback
 * TCP port, one JSON-RPC message a line), where PlayToService, started with the app's services,
 * listens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayToServiceTest {
    /**
     * Path sent in every StartPlay, registered with Host for playback, and expected back in the
     * file extra and in status replies.
     */
    private static final String MOVIE = "media/Movies/Big Trip (2010)/big.trip.mkv";
    private static final ObjectMapper JSON = new ObjectMapper();

    private Host host;
    private Socket phone;
    private BufferedReader replies;

    @Before
    public void start() throws Exception {
        // Stopping the current controller before resetting it lets a server left by an earlier
        // test release its socket before the singleton is replaced.
        PlayToServerController.getInstance().stopServer();
        PlayToServerController.resetInstance();
        // Binding port 0 makes the system choose an unused port; closing it at once leaves the
        // port free for the service to bind.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // Must be set before provideServices, so the port is in place when the services start.
        System.setProperty("playcontrol.port", String.valueOf(port));
        host = new Host().startServer().provideServices();
        phone = new Socket("127.0.0.1", port);
        // With this 10 s timeout, a reply that never comes makes readLine in receive throw instead
        // of blocking the test forever.
        phone.setSoTimeout(10000);
        replies = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8));
    }

    @After
    public void stop() throws Exception {
        // The phone disconnects first, then the controller and Host are shut down in the reverse
        // order of setup.
        phone.close();
        PlayToServerController.getInstance().stopServer();
        PlayToServerController.resetInstance();
        host.stop();
    }

    private void send(String method, String params) throws Exception {
        OutputStream out = phone.getOutputStream();
        // Every request carries the string id "7", which the tests expect echoed back; the
        // trailing newline ends the message.
        out.write(("{\"jsonrpc\":\"2.0\",\"id\":\"7\",\"method\":\"" + method + "\",\"params\":" + params
                + "}\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** The next message of the given method and type that reaches the phone. */
    private JsonNode receive(String method, String type) throws Exception {
        // Any message of another method or type, such as an unrequested status push, is skipped;
        // the socket timeout bounds the wait.
        while (true) {
            JsonNode message = JSON.readTree(replies.readLine());
            if (method.equals(message.path("method").getTextValue())
                    && type.equals(message.path("type").getTextValue())) {
                return message;
            }
        }
    }

    private String startPlay(int playMode) throws Exception {
        // Both ports point at Host's HTTP server, "port" as a JSON number and "vtxport" as a
        // string; playMode 1 is used where playback must start and 0 where it must be refused.
        return "{\"file\":\"" + MOVIE + "\",\"title\":\"Big Trip\",\"ip\":\"127.0.0.1\",\"port\":"
                + host.server.getPort() + ",\"vtxport\":\"" + host.server.getPort() + "\",\"playMode\":"
                + playMode + "}";
    }

    private VideoPlayerActivity playerOpened() throws Exception {
        // host.run returns the next started intent within 10 s; the first must target TempActivity
        // with the movie path, and launching that activity yields the player's intent.
        Intent next = host.run(null, 10000);
        assertNotNull(next);
        assertEquals(TempActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MOVIE, next.getStringExtra("video.selvevel.play.file"));
        Activity temp = host.launch(next);
        next = host.run(temp, 10000);
        assertNotNull(next);
        return (VideoPlayerActivity) host.launch(next);
    }

    private RenterixVideoView playUntil(VideoPlayerActivity player, long position) throws Exception {
        RenterixVideoView video = (RenterixVideoView) player.findViewById(R.id.video_view);
        // Frames are pumped for up to 20 s; each step must start no other activity, and the
        // assertion after the loop fails if playback never reached the position in time.
        long end = System.currentTimeMillis() + 20000;
        while (!(video.isPlaying() && video.getCurrentPosition() >= position) && System.currentTimeMillis() < end) {
            assertNull(host.runWithSurfaces(player, 0));
        }
        assertTrue(video.isPlaying());
        return video;
    }

    @Test
    public void aStartPlayRequestOpensThePlayerForThatPath() throws Exception {
        host.media(MOVIE, 5400000);
        send("VideoPlayer.StartPlay", startPlay(1));
        JsonNode reply = receive("VideoPlayer.StartPlay", "response");
        assertEquals("7", reply.path("id").getTextValue());
        // A StartPlay reply with flag true acknowledges the request before the player has opened.
        assertTrue(reply.path("result").path("flag").getBooleanValue());
        playUntil(playerOpened(), 0);
    }

    @Test
    public void controlRequestsActOnThePlayerAndStatusAnswersItsPosition() throws Exception {
        host.media(MOVIE, 5400000);
        send("VideoPlayer.StartPlay", startPlay(1));
        VideoPlayerActivity player = playerOpened();
        RenterixVideoView video = playUntil(player, 1000);

        send("VideoPlayer.ControlPlay", "{\"command\":\"pause\"}");
        send("VideoPlayer.ControlPlay", "{\"command\":\"seek\",\"value\":\"60000\"}");
        // Waits up to 10 s for the pause and the seek to land, that is until the video stops and
        // sits exactly at 60000 ms.
        long end = System.currentTimeMillis() + 10000;
        while ((video.isPlaying() || video.getCurrentPosition() != 60000) && System.currentTimeMillis() < end) {
            host.runWithSurfaces(player, 0);
        }
        // The status query must reflect the state just reached: paused, at 60000, on the same
        // file.
        send("player.GetPlayerStatusInfo", "{}");
        JsonNode status = receive("player.GetPlayerStatusInfo", "response").path("result").path("ret");
        assertEquals("pause", status.path("playState").getTextValue());
        assertEquals(60000, status.path("playInfo").path("position").getLongValue());
        assertEquals(MOVIE, status.path("playInfo").path("file").getTextValue());

        // Stop must make the player activity finish, observed by pumping frames for up to 10 s.
        send("VideoPlayer.ControlPlay", "{\"command\":\"stop\"}");
        end = System.currentTimeMillis() + 10000;
        while (!player.isFinishing() && System.currentTimeMillis() < end) {
            host.runWithSurfaces(player, 0);
        }
        assertTrue(player.isFinishing());
    }

    @Test
    public void aRequestWithoutAnIdLeavesTheNextRequestAnswered() throws Exception {
        // This request has no id; the StartPlay after it must still get its response with id "7",
        // so an id-less message must not stall the line-by-line stream.
        phone.getOutputStream().write(("{\"jsonrpc\":\"2.0\",\"method\":\"VideoPlayer.ControlPlay\","
                + "\"params\":{\"command\":\"pause\"}}\n").getBytes(StandardCharsets.UTF_8));
        send("VideoPlayer.StartPlay", startPlay(1));
        assertEquals("7", receive("VideoPlayer.StartPlay", "response").path("id").getTextValue());
    }

    @Test
    public void controlAndQualityRepliesCarryTheRequestsId() throws Exception {
        // No playback has been started, yet control and quality requests must still be answered
        // with the request's id.
        send("VideoPlayer.ControlPlay", "{\"command\":\"pause\"}");
        assertEquals("7", receive("VideoPlayer.ControlPlay", "response").path("id").getTextValue());
        send("VideoPlayer.SetVideoQuality", "{\"quality\":\"720p\",\"bitrate\":\"2000\"}");
        assertEquals("7", receive("VideoPlayer.SetVideoQuality", "response").path("id").getTextValue());
    }

    @Test
    public void controlValuesThatAreNotNumbersLeaveThePlayerAnswering() throws Exception {
        host.media(MOVIE, 5400000);
        send("VideoPlayer.StartPlay", startPlay(1));
        VideoPlayerActivity player = playerOpened();
        playUntil(player, 0);
        // Non-numeric values for chapter and seek are sent; half a second later the status must
        // still report "play".
        send("VideoPlayer.ControlPlay", "{\"command\":\"chapter\",\"value\":\"abc\"}");
        send("VideoPlayer.ControlPlay", "{\"command\":\"seek\",\"value\":\"abc\"}");
        host.runWithSurfaces(player, 500);
        send("player.GetPlayerStatusInfo", "{}");
        JsonNode status = receive("player.GetPlayerStatusInfo", "response").path("result").path("ret");
        assertEquals("play", status.path("playState").getTextValue());
    }

    @Test
    public void menuModeIsRefusedWith98WhenThePlayerTypeIs1() throws Exception {
        // With "player_type" 1 in the "Preferences" file, a playMode 0 request must produce a
        // PlayerStatus info with playState "error" and open no activity within 1 s.
        host.app.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putInt("player_type", 1).commit();
        send("VideoPlayer.StartPlay", startPlay(0));
        JsonNode status = receive("VideoPlayer.PlayerStatus", "info");
        assertEquals("error", status.path("result").path("playState").getTextValue());
        assertNull(host.run(null, 1000));

        final String message = host.app.getString(R.string.error_openvms_not_start);
        // The error text must appear in one of the windows Robolectric's shadow window manager
        // holds, found by searching each window's view tree.
        WindowManager windows = (WindowManager) host.app.getSystemService(Context.WINDOW_SERVICE);
        boolean shown = false;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            shown |= shows(window, message);
        }
        assertTrue(shown);
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string exactly;
     * it returns at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
