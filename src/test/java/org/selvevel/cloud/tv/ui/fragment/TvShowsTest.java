/*
 * Tests a TV show's episode picker through Robolectric. start builds a Host that is remote, has a
 * server and services, and is connected. openPicker walks from Home's TV Shows cell through the
 * media screen's second tab and the show's details to the picker, leaving picker and episodes set
 * for the tests. Each step launches the intent the previous screen started (screens.next) and
 * waits with screens.runUntil for data to show; any screen started while waiting fails the test.
 * The tests then read the season buttons and episode labels, or the play intent built for a chosen
 * episode.
 */
package org.selvevel.cloud.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import jsonrpc.api.call.model.VideoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.selvevel.cloud.tv.Host;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.HomeActivity;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.dialog.TVShowSelectEpisodeDialog;

/**
 * A TV show's details and its episode picker, from Home's TV Shows cell and the TV shows tab,
 * against the media-server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class TvShowsTest {
    private Host host;
    private Screens screens;
    /**
     * Set only by openPicker, which every test calls first.
     */
    private Activity picker;
    private GridView episodes;

    @Before
    public void start() throws Exception {
        // Each builder step returns the Host, so remote, server, services and connection are all
        // set up before the first screen launches.
        host = new Host().remote().startServer().provideServices().connect();
        screens = new Screens(host);
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * Home's TV Shows cell, the TV shows tab, Harbor Lights' details, then its play button: the
     * episode picker with the first season.
     */
    private void openPicker() throws Exception {
        // Home is launched straight from an intent, then run until the TV Shows cell has a tag,
        // which the test takes as the cell being ready to open.
        Activity home = host.launch(new Intent(host.app, HomeActivity.class));
        final View cell = home.findViewById(R.id.media_library_card_two);
        screens.runUntil(home, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return cell.getTag() != null;
            }
        });
        cell.performClick();
        MediaActivity media = (MediaActivity) host.launch(screens.next(home));
        // Focus, not a click, selects the second tab; its fragment's grid is then waited on.
        media.findViewById(R.id.bt_second_page).requestFocus();
        final GridView shows = (GridView) media.getFragmentAt(1).getView().findViewById(R.id.grid);
        screens.runUntil(media, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waits until the adapter exists and holds both shows.
                return shows.getAdapter() != null && shows.getAdapter().getCount() == 2;
            }
        });
        // The show with idtvshow 1 is looked up by id instead of assuming the order in which the
        // two shows arrive.
        int harbor = 0;
        while (((VideoModel.TVShowDetail) shows.getAdapter().getItem(harbor)).idtvshow != 1) {
            harbor++;
        }

        shows.performItemClick(shows.getChildAt(harbor), harbor, harbor);
        Activity details = host.launch(screens.next(media));
        // The details screen is ready once its title text view shows the show's name.
        screens.runUntil(details, Screens.shows(details.findViewById(R.id.tvTitle), "Harbor Lights"));

        details.findViewById(R.id.play_button).performClick();
        Intent next = screens.next(details);
        // Play on a show starts the episode picker, an activity of the class named
        // TVShowSelectEpisodeDialog.
        assertEquals(TVShowSelectEpisodeDialog.class.getName(), next.getComponent().getClassName());
        picker = host.launch(next);
        episodes = (GridView) picker.findViewById(R.id.grid_server_list);
        screens.runUntil(picker, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waits until at least one episode label is shown.
                return !Screens.texts(episodes).isEmpty();
            }
        });
    }

    /**
     * Valid only after openPicker has set episodes; the position indexes the adapter, not the
     * visible children.
     */
    private VideoModel.EpisodeDetail episode(int position) {
        return (VideoModel.EpisodeDetail) episodes.getAdapter().getItem(position);
    }

    @Test
    public void aShowListsItsSeasonsAndTheChosenSeasonsEpisodesInOrder() throws Exception {
        openPicker();
        // The first child of the pager holds the season buttons.
        ViewGroup seasons = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.buttonitem_pager)).getChildAt(0);
        assertEquals(Arrays.asList("Season 1", "Season 2"), Screens.texts(seasons));
        assertEquals(Arrays.asList("01", "02"), Screens.texts(episodes));
        // Episodes come in order: position 1 of season 1 is its second episode file.
        assertTrue(episode(1).file.endsWith("/Season 1/harbor.lights.s01e02.mkv"));

        // The D-pad moves the focus to the second season's button.
        seasons.getChildAt(1).requestFocus();
        // Moving focus reloads the grid; the wait ends when season 2's single episode "01" is all
        // it shows.
        screens.runUntil(picker, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return Screens.texts(episodes).equals(Arrays.asList("01"));
            }
        });
        assertTrue(episode(0).file.endsWith("/Season 2/harbor.lights.s02e01.mkv"));
    }

    @Test
    public void choosingAnEpisodeBuildsThePlayIntentForIt() throws Exception {
        openPicker();
        // Picks the second episode, position 1, of the first season.
        episodes.performItemClick(episodes.getChildAt(1), 1, 1);

        Intent play = screens.next(picker);
        assertEquals(TempActivity.class.getName(), play.getComponent().getClassName());
        // The file extra must be the picked episode's file from the adapter.
        assertEquals(episode(1).file, play.getStringExtra("video.selvevel.play.file"));
        // Season index 0 is the first season button and episode index 1 is the grid position
        // clicked; the show id is the idtvshow found in openPicker.
        assertEquals(0, play.getIntExtra("video.seasean.index", -1));
        assertEquals(1, play.getIntExtra("video.episonde.index", -1));
        assertEquals(1, play.getIntExtra("video.tvshow.id", -1));
        assertEquals(3, play.getIntExtra("video.play.type", -1));
    }
}
