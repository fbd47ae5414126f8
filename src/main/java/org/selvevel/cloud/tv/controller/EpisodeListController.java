/*
 * Drives the episode screen of one TV show. setupViews binds the season pager, episode grid and
 * loading bar, reads the show from the launching intent and asks the TV show service for episodes
 * by season. Episodes are held per season in episodeGroups, and a tab change or onSeasonsLoaded
 * shows one season with a column count sized to its length. Clicking an episode starts playback
 * for a result and posts an event, while a handled request failure ends the activity with a result
 * code. The focus and selection listeners reach the grid and its adapter through package-private
 * fields.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.ui.adapter.EpisodeAdapter;
import org.selvevel.cloud.tv.ui.view.ButtonItemPagerView;
import org.selvevel.cloud.tv.ui.view.OnTabChangedListener;
import renterix.me.vms.lib.api.callback.TvShowCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

public final class EpisodeListController extends AbstractController implements
        AdapterView.OnItemClickListener, OnTabChangedListener
{
    /**
     * Package-private so EpisodeFocusListener and EpisodeSelectedListener can read its adapter and
     * focus state.
     */
    GridView episodeGrid;

    private TvShowCallback episodeService;

    private EpisodeAdapter episodeAdapter;

    ButtonItemPagerView seasonPager;

    private LinearLayout tabContainer;

    /**
     * One list per season, indexed the same way as the pager's current index. It is created empty
     * in setupViews and read by showEpisodes and onItemClick.
     */
    List<List<VideoModel.EpisodeDetail>> episodeGroups;

    private int tvShowId;

    private String showName;
    private String thumbnail;

    /**
     * Falls back to 1 here, and again in setupViews when the intent has no idlibrary extra.
     */
    private int libraryId = 1;

    private ProgressBar loadingBar;

    private View.OnFocusChangeListener gridFocusListener = new EpisodeFocusListener(
            this);

    private AdapterView.OnItemSelectedListener gridSelectedListener = new EpisodeSelectedListener(
            this);

    public EpisodeListController(FragmentActivity act, Handler hd)
    {
        super(act, hd);
    }

    public static void onStartUp()
    {

    }

    /**
     * Must run before any other method on this controller, because it creates the grid, adapter,
     * season lists and service they all use. The adapter goes onto the grid before any data
     * arrives. The loading bar is shown just before the request, so it stays up until
     * onRequestError or the result path hides it.
     */
    public void setupViews()
    {
        seasonPager = (ButtonItemPagerView) activity.findViewById(R.id.buttonitem_pager);
        seasonPager.setOnTabChangedListener(this);

        tabContainer = (LinearLayout) activity.findViewById(R.id.tab_container);

        // Set up GridView for season's episodes
        episodeGrid = (GridView) activity.findViewById(R.id.grid_server_list);
        episodeGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
        episodeGrid.setOnItemClickListener(this);
        episodeGrid.setOnFocusChangeListener(gridFocusListener);
        episodeGrid.setOnItemSelectedListener(gridSelectedListener);

        loadingBar = (ProgressBar) activity.findViewById(R.id.progressbar);
        episodeGroups = new ArrayList<List<VideoModel.EpisodeDetail>>();

        // Create service controller
        episodeService = VmsRequests.createTvShowCallback(activity.getApplicationContext(), this);

        // Create adapter
        episodeAdapter = new EpisodeAdapter(activity);

        episodeGrid.setAdapter(episodeAdapter);

        // Read intent extras
        tvShowId = activity.getIntent().getIntExtra("idtvshow", -1);
        showName = activity.getIntent().getStringExtra("name");
        thumbnail = activity.getIntent().getStringExtra("thumbnail");
        libraryId = activity.getIntent().getIntExtra("idlibrary", 1);

        // Start task
        showLoading();
        episodeService.onSeasonEpisodes(new EpisodeListUpdater(this),
                libraryId, tvShowId);
    }

    @Override
    public void onRequestError(Exception re, String taskAction)
    {
        // Only failures of the getSelveVelEpisondes action are handled. ApiException ends the
        // activity with result 1, JsonRpcException with 2 and IOException with 3. Any other
        // exception only hides the loading bar and leaves the screen open.
        if ("getSelveVelEpisondes".equals(taskAction))
        {
            dismissLoadingDialog();

            if (re instanceof ApiException)
            {
                activity.setResult(1,
                        null);
                activity.finish();
            }
            else
                if (re instanceof jsonrpc.api.exception.JsonRpcException)
            {
                activity.setResult(2,
                        null);
                activity.finish();
            }
            else
                    if (re instanceof IOException)
            {
                activity.setResult(3,
                        null);
                activity.finish();
            }
        }
    }

    @Override
    public void onTabChanged(int seasonIndex)
    {
        // Focus goes back to the pager before the grid is refilled with the chosen season.
        seasonPager.setFocus();
        showEpisodes(seasonIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The clicked position indexes the season the pager currently shows, so episodeGroups must
        // hold that season. A season index past its size throws IndexOutOfBoundsException.
        int season = seasonPager.getCurrentIndex();
        List<VideoModel.EpisodeDetail> episodes = episodeGroups.get(season);
        if (episodes != null && episodes.size() > 0)
        {
            VideoModel.EpisodeDetail epsd = episodes.get(position);
            int type = 3;
            String link = epsd.file;
            String res = parseVideoResolution(epsd.meta);

            Intent itEpsdPly = createPlayIntent(link, showName,
                    type, res, thumbnail,
                    thumbnail);
            // A null play intent ends this activity with result 99 instead of playing. The
            // refresh_season_episode event below is posted in both cases.
            if (itEpsdPly != null)
            {
                // These extras let the player locate this episode again by season index, episode
                // position, show id and library id.
                itEpsdPly.putExtra("video.seasean.index", season);
                itEpsdPly.putExtra("video.episonde.index", position);
                itEpsdPly.putExtra("video.tvshow.id", tvShowId);
                itEpsdPly.putExtra("video.lib.id", libraryId);

                activity.startActivityForResult(itEpsdPly, 0);
            }
            else
            {
                activity.setResult(99);
                activity.finish();
            }

            // Notify others of the selected episode.
            Event event = new Event("refresh_season_episode", epsd);
            VMTVApp.getInstance().postEvent(event);
        }
    }

    /**
     * The column count starts at 4 and grows while more than four full rows would be needed. It
     * then gets one more column if exactly four full rows leave a remainder. For example, 30
     * episodes step through 4, 5, 6 and 7 (30/7 = 4, remainder 2) and end at 8 columns. 18
     * episodes stop at 4 (18/4 = 4, remainder 2) and become 5, while 16 stay at 4. An empty season
     * keeps 4 columns.
     */
    void showEpisodes(int index)
    {
        // Does nothing until seasons exist, and an index past the number of seasons throws.
        if (episodeGroups != null && episodeGroups.size() > 0)
        {
            List<VideoModel.EpisodeDetail> episodes = episodeGroups.get(index);
            int episodeSize = episodes.size();
            int countColumns = 4;
            boolean iterate = true;
            while (iterate)
            {
                if (episodeSize / countColumns > 4)
                {
                    countColumns++;
                }
                else
                {
                    iterate = false;
                    if (episodeSize / countColumns == 4 && episodeSize % countColumns != 0)
                    {
                        countColumns++;
                    }
                }
            }

            episodeGrid.setNumColumns(countColumns);
            episodeAdapter.setData(episodeGroups.get(index), true);
        }
    }

    /**
     * Shows the episodes of the season the pager has selected, once the seasons are in.
     */
    static void onSeasonsLoaded(EpisodeListController controller)
    {
        controller.showEpisodes(controller.seasonPager.getCurrentIndex());
    }

    // Handles up/down key navigation between the season tabs and the grid
    public void onKeyNavigate(int up)
    {
        // The up key focuses the season pager and blocks focus from reaching the tab container's
        // children. The down key calls the pager's setCurchoosedBtnTextColor and lets those
        // children take focus again. Any other key code does nothing.
        switch (up)
        {
            case 19: // KeyEvent.KEYCODE_DPAD_UP
                seasonPager.setFocus();
                tabContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                break;
            case 20: // KeyEvent.KEYCODE_DPAD_DOWN
                seasonPager.setCurchoosedBtnTextColor();
                tabContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                break;
        }
    }

    @Override
    public void showLoading()
    {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog()
    {
        loadingBar.setVisibility(View.GONE);
    }

    public static void onShutDown()
    {
    }
}
