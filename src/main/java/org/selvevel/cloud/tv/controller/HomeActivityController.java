/*
 * Drives the home screen of a TV client, which has side buttons for the user, search, server and
 * settings, and rows of media library, recently added and play history cards. The loaders request
 * each section through vmsClient, passing callback objects that hold this controller. The static
 * bind helpers fill the cells and hand each image to a task run with runOnUiThread. The focus
 * helpers link D-pad focus between sections according to compositeSize and mediaLibrarySize, and
 * onRequestError calls them when a load fails. Clicks start activities with request code 99, and
 * app events registered in initImageOptions and removed in onStop clear or reload the data.
 */
package org.selvevel.cloud.tv.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.util.ImageUrls;

import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.activity.SearchActivity;
import org.selvevel.cloud.tv.ui.fragment.LoginFragment;
import org.selvevel.cloud.tv.ui.fragment.MediaLibraryFragment;
import org.selvevel.cloud.tv.ui.fragment.MediaServerFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieCollectionDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.PlayHistoryFragment;
import org.selvevel.cloud.tv.ui.fragment.RecentlyAddedFragment;
import org.selvevel.cloud.tv.ui.fragment.SettingFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.UserCenterFragment;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.api.callback.LibraryCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.util.AppLogger;
import org.selvevel.cloud.tv.R;

@SuppressLint("InflateParams")
public final class HomeActivityController extends HomeController implements
		EventListener {

	/**
	 * Per-cell index and image URL, written by the static bind helpers just before each image task
	 * is built; the tasks get the controller but no index or URL of their own.
	 */
	String historyImageUrl;
	int historyIndex;
	int compositeIndex;
	int libraryIndex;
	String compositeImageUrl;
	/**
	 * Read by openCompositeVideo and openHistoryRecord. onEvent and refreshAllData set them to
	 * null, and while they are null clicks on those cards start nothing.
	 */
	List<VideoModel.CompositeVideo> compositeVideos;
	List<VideoModel.HistoryRecord> historyRecords;

	/**
	 * Client for all three section requests, created in the constructor and replaced by
	 * refreshAllData.
	 */
	private LibraryCallback vmsClient;
	/**
	 * Page size for the play history request in updateUserInfo.
	 */
	private int historyLimit = 5;
	/**
	 * deactivate clears only the messages with what code 1 from this handler.
	 */
	final WeakHandler homeHandler = new WeakHandler(this);
	/**
	 * Read by scrollToFocusedView: 2 scrolls for rightward moves and 1 for leftward ones. Any
	 * other value, including the initial 0, leaves the scroller where it is.
	 */
	private int focusMode = 0;

	// Fills the recently added cells; the second cell uses the scaled fanart image.
	static void bindRecentCells(HomeActivityController controller,
			int count, List imageViews, List videos, List titleViews) {
		// Each pass sets compositeIndex and compositeImageUrl on the controller before the task
		// that gets that controller is created.
		for (int i = 0; i < count; i++) {
			controller.compositeIndex = i;
			// Index 1 is the second cell. It shows the fanart, while the other cells show the
			// thumbnail.
			if (i == 1) {
				controller.compositeImageUrl = ((VideoModel.CompositeVideo) videos
						.get(i)).fanart;
			} else {
				controller.compositeImageUrl = ((VideoModel.CompositeVideo) videos
						.get(i)).thumbnail;
			}
			// The 510px dimension is the target width for scaling. For example, cell 1's fanart
			// goes through getScaledUrl with this width, while cells 0, 2 and 3 go through
			// getImageUrl unscaled.
			int imageWidth = controller.activity.getResources()
					.getDimensionPixelOffset(R.dimen.main_layout_510px);
			controller.activity.getResources().getDimensionPixelOffset(
					R.dimen.main_layout_326px);
			controller.compositeImageUrl = i == 1 ? ImageUrls.getScaledUrl(
					controller.compositeImageUrl, imageWidth) : ImageUrls.getImageUrl(controller.compositeImageUrl);
			controller.activity.runOnUiThread(new CoverLoadTask(
					controller, imageViews));
			((TextView) titleViews.get(i))
					.setText(((VideoModel.CompositeVideo) videos.get(i)).title);
		}
		// Both passed lists are emptied once the loop ends, so a caller cannot reuse them for a
		// second bind.
		imageViews.clear();
		titleViews.clear();
	}

	// Fills the play history cells with title, image and playback progress.
	static void bindHistoryCells(HomeActivityController controller,
			int count, List imageViews, List records, List titleViews,
			List progressBars) {
		// Width read once for all history posters, since every history cell uses a scaled fanart.
		int imageWidth = controller.activity.getResources()
				.getDimensionPixelOffset(R.dimen.main_layout_510px);
		controller.activity.getResources().getDimensionPixelOffset(R.dimen.main_layout_326px);
		for (int i = 0; i < count; i++) {
			controller.historyIndex = i;
			final VideoModel.HistoryRecord record = (VideoModel.HistoryRecord) records
					.get(i);
			controller.historyImageUrl = record.fanart;
			controller.historyImageUrl = ImageUrls.getScaledUrl(
					controller.historyImageUrl, imageWidth);
			// The poster task gets the controller, which holds the historyIndex and
			// historyImageUrl just set.
			controller.activity.runOnUiThread(new PosterLoadTask(controller,
					imageViews));
			// Pads to two digits. Season 3 becomes "03" and season 12 stays "12". Season and
			// episode must be non-null, or intValue throws.
			String season = record.season.intValue() < 10 ? "0"
					+ record.season : "" + record.season;
			String episode = record.episode.intValue() < 10 ? "0"
					+ record.episode : "" + record.episode;
			// Only type 4 records get the suffix. Title "Show", season 3, episode 7 shows "Show",
			// an ideographic space, then "S03-E07".
			if (record.type.intValue() == 4) {
				((TextView) titleViews.get(i)).setText(record.title
						+ "\u3000S" + season + "-E" + episode);
			} else {
				((TextView) titleViews.get(i)).setText(record.title);
			}
			// Duration and last position are strings in seconds, scaled by 1000. For example,
			// "1500" and "600" give max 1500000 and progress 600000. An empty or null string
			// counts as 0, and a non-numeric string makes Integer.valueOf throw
			// NumberFormatException.
			String duration = record.duration;
			String durationText = TextUtils.isEmpty(duration) ? "0" : duration;
			String progress = record.lastPosition;
			String progressText = TextUtils.isEmpty(progress) ? "0" : progress;
			((ProgressBar) progressBars.get(i)).setMax(Integer.valueOf(
					durationText).intValue() * 1000);
			((ProgressBar) progressBars.get(i)).setProgress(Integer.valueOf(
					progressText).intValue() * 1000);
		}
		// Only the image view list is cleared; the title and progress bar lists stay as passed.
		imageViews.clear();
	}

	// Links the focus of the play history cells to the section before them.
	static void updateHistoryFocus(HomeActivityController controller) {
		// Recently added cards, when present, take priority over library cards as the section left
		// of history; the side buttons are used only when both are empty.
		if (controller.compositeSize > 0) {
			AppLogger.debug("HomeActivityController updateOnFocuChangeToContiue compositeSize="
					+ controller.compositeSize);
			controller.recentMoreButton.setNextFocusRightId(R.id.history_card_two);
			// With four or more items, cards three and four (the right column) pair with history
			// cards one and two, and the more button also leads right to history card two.
			if (controller.compositeSize >= 4) {
				controller.recentCardThree.setNextFocusRightId(R.id.history_card_one);
				controller.recentCardFour.setNextFocusRightId(R.id.history_card_two);
				controller.historyCardOne.setNextFocusLeftId(R.id.recent_card_three);
				controller.historyCardTwo.setNextFocusLeftId(R.id.recent_card_four);
			} else if (controller.compositeSize == 3) {
				// With three items, card three's down id points at itself so pressing down stays
				// put. Card two goes right to card three, and both history cards lead left to card
				// three.
				controller.recentCardThree.setNextFocusRightId(R.id.history_card_one);
				controller.recentCardThree.setNextFocusDownId(R.id.recent_card_three);
				controller.recentCardTwo.setNextFocusRightId(R.id.recent_card_three);
				controller.historyCardOne.setNextFocusLeftId(R.id.recent_card_three);
				controller.historyCardTwo.setNextFocusLeftId(R.id.recent_card_three);
			} else if (controller.compositeSize == 2) {
				// With two items, the cards pair one to one with history cards one and two. A size
				// of 1 matches no branch here, so only the more button is relinked.
				controller.recentCardOne.setNextFocusRightId(R.id.history_card_one);
				controller.recentCardTwo.setNextFocusRightId(R.id.history_card_two);
				controller.historyCardOne.setNextFocusLeftId(R.id.recent_card_one);
				controller.historyCardTwo.setNextFocusLeftId(R.id.recent_card_two);
			}
		} else if (controller.mediaLibrarySize > 0) {
			// Reached only when there are no recently added items; it links library cards to
			// history with the same size cases.
			AppLogger.debug("HomeActivityController updateOnFocuChangeToContiue mediaLibrarySize="
					+ controller.mediaLibrarySize);
			controller.mediaLibraryMoreButton.setNextFocusRightId(R.id.history_card_two);
			if (controller.mediaLibrarySize >= 4) {
				controller.mediaLibraryCardThree.setNextFocusRightId(R.id.history_card_one);
				controller.mediaLibraryCardFour.setNextFocusRightId(R.id.history_card_two);
				controller.historyCardOne.setNextFocusLeftId(R.id.media_library_card_three);
				controller.historyCardTwo.setNextFocusLeftId(R.id.media_library_card_four);
			} else if (controller.mediaLibrarySize == 3) {
				controller.mediaLibraryCardThree.setNextFocusRightId(R.id.history_card_one);
				controller.mediaLibraryCardThree.setNextFocusDownId(R.id.media_library_card_three);
				controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.media_library_card_three);
				controller.historyCardOne.setNextFocusLeftId(R.id.media_library_card_three);
				controller.historyCardTwo.setNextFocusLeftId(R.id.media_library_card_three);
			} else if (controller.mediaLibrarySize == 2) {
				controller.mediaLibraryCardOne.setNextFocusRightId(R.id.history_card_one);
				controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.history_card_two);
				controller.historyCardOne.setNextFocusLeftId(R.id.media_library_card_one);
				controller.historyCardTwo.setNextFocusLeftId(R.id.media_library_card_two);
			} else if (controller.mediaLibrarySize == 1) {
				// With one library, card one's down points at itself, and both history cards lead
				// back left to it.
				controller.mediaLibraryCardOne.setNextFocusRightId(R.id.history_card_one);
				controller.mediaLibraryCardOne.setNextFocusDownId(R.id.media_library_card_one);
				controller.historyCardOne.setNextFocusLeftId(R.id.media_library_card_one);
				controller.historyCardTwo.setNextFocusLeftId(R.id.media_library_card_one);
			}
		} else {
			// No recently added items and no libraries: the user and search buttons lead right to
			// history card one, the server and setting buttons to history card two, and the
			// history cards lead back left.
			controller.userButton.setNextFocusRightId(R.id.history_card_one);
			controller.searchButton.setNextFocusRightId(R.id.history_card_one);
			controller.serverButton.setNextFocusRightId(R.id.history_card_two);
			controller.settingButton.setNextFocusRightId(R.id.history_card_two);
			controller.historyCardOne.setNextFocusLeftId(R.id.text_hotezn);
			controller.historyCardTwo.setNextFocusLeftId(R.id.text_yh);
		}
	}

	// Fills the media library cells and tags each layout with its library.
	static void bindLibraryCells(HomeActivityController controller,
			int count, List layouts, List imageViews, List libraries,
			List titleViews) {
		for (int i = 0; i < count; i++) {
			controller.libraryIndex = i;
			// The name test ignores case. A library with this name shows the smart_library string
			// resource instead of its own name.
			if ("Commercial Library"
					.equalsIgnoreCase(((VidOnMeMode.MediaLibrary) libraries
							.get(i)).name)) {
				((TextView) titleViews.get(i)).setText(R.string.smart_library);
			} else {
				((TextView) titleViews.get(i))
						.setText(((VidOnMeMode.MediaLibrary) libraries.get(i)).name);
			}
			// The task gets the whole library list, and the controller carries the libraryIndex
			// just set. The layout tag set next is what openMediaLibrary reads on click.
			controller.activity.runOnUiThread(new LibraryCoverTask(controller,
					libraries, imageViews));
			((RelativeLayout) layouts.get(i)).setTag(libraries.get(i));
		}
		imageViews.clear();
	}

	// Links the focus of the recently added cells to the section before them.
	static void updateRecentlyAddFocus(HomeActivityController controller) {
		// Same scheme as updateHistoryFocus, with library cards to the left of the recently added
		// cards. With three or one library, the last card's down id points at itself.
		if (controller.mediaLibrarySize > 0) {
			AppLogger.debug("HomeActivityController updateOnFoucChangeToRecentlyAdd mediaLibrarySize="
					+ controller.mediaLibrarySize);
			controller.mediaLibraryMoreButton.setNextFocusRightId(R.id.recent_card_two);
			if (controller.mediaLibrarySize >= 4) {
				controller.mediaLibraryCardThree.setNextFocusRightId(R.id.recent_card_one);
				controller.mediaLibraryCardFour.setNextFocusRightId(R.id.recent_card_two);
				controller.recentCardOne.setNextFocusLeftId(R.id.media_library_card_three);
				controller.recentCardTwo.setNextFocusLeftId(R.id.media_library_card_four);
			} else if (controller.mediaLibrarySize == 3) {
				controller.mediaLibraryCardThree.setNextFocusDownId(R.id.media_library_card_three);
				controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.media_library_card_three);
				controller.mediaLibraryCardThree.setNextFocusRightId(R.id.recent_card_one);
				controller.recentCardOne.setNextFocusLeftId(R.id.media_library_card_three);
				controller.recentCardTwo.setNextFocusLeftId(R.id.media_library_card_three);
			} else if (controller.mediaLibrarySize == 2) {
				controller.mediaLibraryCardOne.setNextFocusRightId(R.id.recent_card_one);
				controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.recent_card_two);
				controller.recentCardOne.setNextFocusLeftId(R.id.media_library_card_one);
				controller.recentCardTwo.setNextFocusLeftId(R.id.media_library_card_two);
			} else if (controller.mediaLibrarySize == 1) {
				controller.mediaLibraryCardOne.setNextFocusDownId(R.id.media_library_card_one);
				controller.mediaLibraryCardOne.setNextFocusRightId(R.id.recent_card_one);
				controller.recentCardOne.setNextFocusLeftId(R.id.media_library_card_one);
				controller.recentCardTwo.setNextFocusLeftId(R.id.media_library_card_one);
			}
		} else {
			// No libraries: the side buttons lead straight into the recently added cards, and
			// those cards lead back left.
			controller.userButton.setNextFocusRightId(R.id.recent_card_one);
			controller.searchButton.setNextFocusRightId(R.id.recent_card_one);
			controller.serverButton.setNextFocusRightId(R.id.recent_card_two);
			controller.settingButton.setNextFocusRightId(R.id.recent_card_two);
			controller.recentCardOne.setNextFocusLeftId(R.id.text_hotezn);
			controller.recentCardTwo.setNextFocusLeftId(R.id.text_yh);
		}
	}

	/**
	 * Called when the library request fails. It points the setting and server buttons right at
	 * library card two.
	 */
	static void showMediaLibraryFocus(HomeActivityController controller) {
		controller.settingButton.setNextFocusRightId(R.id.media_library_card_two);
		controller.serverButton.setNextFocusRightId(R.id.media_library_card_two);
	}

	/**
	 * Builds the library client from the application context and passes this controller as its
	 * second argument.
	 */
	public HomeActivityController(final FragmentActivity activity,
			final Handler controllerHandler) {
		super(activity, controllerHandler);
		this.vmsClient = VmsRequests
				.createLibraryCallback(this.activity
						.getApplicationContext(), this);
	}

	/**
	 * Registers for app events; onStop removes the registration, so onEvent runs only between
	 * these two calls.
	 */
	@Override
	public void initImageOptions() {
		super.initImageOptions();
		VMTVApp.getInstance().addEventListener(this);
	}

	@Override
	public void activate() {
		super.activate();
	}

	/**
	 * Removes pending handler messages with what code 1 so they do not run while the screen is
	 * inactive.
	 */
	@Override
	public void deactivate() {
		super.deactivate();
		homeHandler.removeMessages(1);
	}

	/**
	 * Maps each clicked view id to a destination. Most targets open FragmentManagerActivity with
	 * the fragment class name in "fragment_name", and every launch uses request code 99. The
	 * "type.extra" value is 1 for user center, server and settings, and 2 for login.
	 */
	@Override
	public void onClick(final View view) {
		Intent intent = null;
		final int id = view.getId();
		switch (id) {
		case R.id.rel_hotezn:
		case R.id.text_hotezn:
			// user center when signed in, login otherwise
			if (getCurrentUserInfo() != null) {
				intent = new Intent(this.activity, FragmentManagerActivity.class);
				intent.putExtra("fragment_name", UserCenterFragment.class
						.getName());
				intent.putExtra("type.extra", 1);
				this.activity.startActivityForResult(intent, 99);
			} else {
				intent = new Intent(this.activity, FragmentManagerActivity.class);
				intent.putExtra("fragment_name", LoginFragment.class.getName());
				intent.putExtra("type.extra", 2);
				this.activity.startActivityForResult(intent, 99);
			}
			break;
		case R.id.text_seach:
		case R.id.rel_search:
			intent = new Intent(this.activity, SearchActivity.class);
			this.activity.startActivityForResult(intent, 99);
			break;
		// All four library cards share one handler, because the library comes from the view's tag,
		// not its position.
		case R.id.media_library_card_one:
		case R.id.media_library_card_two:
		case R.id.media_library_card_three:
		case R.id.media_library_card_four:
			openMediaLibrary(view);
			break;
		case R.id.text_yh:
		case R.id.rel_yh:
			intent = new Intent(this.activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name", MediaServerFragment.class
					.getName());
			intent.putExtra("type.extra", 1);
			this.activity.startActivityForResult(intent, 99);
			break;
		case R.id.text_setting:
		case R.id.rel_setting:
			intent = new Intent(this.activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name", SettingFragment.class.getName());
			intent.putExtra("type.extra", 1);
			this.activity.startActivityForResult(intent, 99);
			break;
		// Recently added cards pass their fixed positions 0 to 3, and the history cards below do
		// the same for openHistoryRecord.
		case R.id.recent_card_one:
			openCompositeVideo(0);
			break;
		case R.id.media_library_more_button:
			intent = new Intent(this.activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name", MediaLibraryFragment.class
					.getName());
			this.activity.startActivityForResult(intent, 99);
			break;
		case R.id.recent_card_two:
			openCompositeVideo(1);
			break;
		case R.id.recent_more_button:
			intent = new Intent(this.activity, FragmentManagerActivity.class);
			intent
					.putExtra("fragment_name", RecentlyAddedFragment.class
							.getName());
			this.activity.startActivityForResult(intent, 99);
			break;
		case R.id.recent_card_three:
			openCompositeVideo(2);
			break;
		case R.id.recent_card_four:
			openCompositeVideo(3);
			break;
		case R.id.history_card_one:
			openHistoryRecord(0);
			break;
		case R.id.history_card_two:
			openHistoryRecord(1);
			break;
		case R.id.history_more_button:
			intent = new Intent(this.activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name", PlayHistoryFragment.class
					.getName());
			this.activity.startActivityForResult(intent, 99);
			break;
		case R.id.history_card_three:
			openHistoryRecord(2);
			break;
		case R.id.history_card_four:
			openHistoryRecord(3);
			break;
		default:
			break;
		}
	}

	private void openMediaLibrary(View view) {
		Intent intent = new Intent(this.activity, MediaActivity.class);
		// The tag is set in bindLibraryCells. A cell without a tag does nothing on click, and
		// the current library id is written only when it differs.
		VidOnMeMode.MediaLibrary library = (view.getTag() == null ? null
				: (VidOnMeMode.MediaLibrary) view.getTag());
		if (library != null) {
			intent.putExtra("key_library_title", library.name);
			if (VMTVApp.getInstance().getCurrentLibraryId() != library.id) {
				VMTVApp.getInstance().setCurrentLibraryId(library.id);
			}
			this.activity.startActivityForResult(intent, 99);
		}
	}

	/**
	 * Despite the name, this requests the play history page, with historyLimit (5) as the page
	 * size, through HistoryLoadCallback. onEvent and refreshAllData call it to reload history.
	 */
	public void updateUserInfo() {
		VDMLog.log(1, "getPlaytHistory");
		this.vmsClient.onVideosPage(new HistoryLoadCallback(this), this.historyLimit
				+ 0);
	}

	/**
	 * Requests the recently added videos; RecentVideoCallback gets this controller.
	 */
	public void loadRecentlyAdded() {
		VDMLog.log(1, "getRecentlyVideo");
		this.vmsClient.onVideos(new RecentVideoCallback(this));
	}

	/**
	 * Requests the media libraries with the "allwiththumbnail" argument; MediaLibraryCallback gets
	 * this controller.
	 */
	public void loadMediaLibraries() {
		VDMLog.log(1, "loadMediaLibrarys");
		this.vmsClient.onMediaLibraries(new MediaLibraryCallback(
				this), "allwiththumbnail");
	}

	/**
	 * Falls back to focus wiring when a section request fails. The method name picks the section,
	 * and any other name is ignored.
	 */
	@Override
	public void onRequestError(final Exception e, final String method) {
		if ("getVmsLibraries".equals(method)) {
			VDMLog.log(1, "method " + method
					+ " exception" + (e == null ? null : e.getMessage()));
			// Forcing the size to 1 makes the later focus helpers treat the row as one library
			// card. For example, updateRecentlyAddFocus then takes its size-1 branch and links
			// recent cards back to library card one.
			this.mediaLibrarySize = 1;
			showMediaLibraryFocus(this);
		} else if ("getVmsHistoryRecord".equals(method)) {
			VDMLog.log(1, "method " + method
					+ " exception" + (e == null ? null : e.getMessage()));
			// Wires history focus without history data, using whichever earlier section has items.
			updateHistoryFocus(this);
		} else if ("getVmsCompositeVideos".equals(method)) {
			VDMLog.log(1, "method " + method
					+ " exception" + (e == null ? null : e.getMessage()));
			updateRecentlyAddFocus(this);
		}
	}

	public static void noop() {
	}

    /**
     * Handles three app events by name: one clears the filter prefs, one reloads only play
     * history, and one reloads every section. Other names are ignored.
     */
    @Override
    public void onEvent(final Event event) {
        final String name = event.getName();
        if ("clear_vms_data".equals(name)) {
            FilterPrefs.clear();
        } else if ("refresh.playhistory.home.data".equals(name)) {
            // Drops the old records first, so clicks on history cards do nothing until the reload
            // fills them again. The posters and the empty view are reset before the request.
            this.historyRecords = null;
            this.historyPosterOne.setImageBitmap(null);
            this.historyPosterTwo.setImageBitmap(null);
            this.historyPosterThree.setImageBitmap(null);
            this.historyPosterFour.setImageBitmap(null);
            this.historyEmpty.setVisibility(View.GONE);
            updateUserInfo();
        } else if ("refresh_intall_new_server".equals(name)) {
            refreshAllData();
        }
    }

	/**
	 * Unregisters the listener added in initImageOptions.
	 */
	@Override
	public void onStop() {
		super.onStop();
		VMTVApp.getInstance().removeEventListener(this);
	}

	/**
	 * Opens the recently added item at the given position, based on its type string. A type other
	 * than "movie", "video" or "tvshow" starts nothing.
	 */
	private void openCompositeVideo(final int itemIndex) {
		if (this.compositeVideos != null) {
			final Intent intent = new Intent(this.activity,
					FragmentManagerActivity.class);
			// List.get throws IndexOutOfBoundsException if the list has fewer items than the
			// clicked card's position.
			final VideoModel.CompositeVideo compositeVideo = (
					this.compositeVideos.get(itemIndex));
			final String mediaType = compositeVideo.type;
			if ("movie".equals(mediaType)) {
				// A movie with count above 1 opens the collection details, with the item id passed
				// under "file_count". A count of 1 or less opens the single movie details with
				// file, meta, title, thumbnail and id.
				if (compositeVideo.count > 1) {
					intent.putExtra("fragment_name",
							MovieCollectionDetailsFragment.class
									.getName());
					intent.putExtra("movie_title", compositeVideo.title);
					intent.putExtra("file_count", compositeVideo.id);
					intent.putExtra("idlibrary_key",
							compositeVideo.libraryId);
					activity.startActivityForResult(intent, 99);
				} else {
					intent.putExtra("fragment_name",
							MovieDetailsFragment.class.getName());
					intent.putExtra("movie_file", compositeVideo.file);
					intent.putExtra("movie_meta", compositeVideo.meta);
					intent.putExtra("movie_name", compositeVideo.title);
					intent.putExtra("movie_thumnail", compositeVideo.thumbnail);
					intent.putExtra("movie_idfile",compositeVideo.id);
					activity.startActivityForResult(intent, 99);
				}
			} else if ("video".equals(mediaType)) {
                // A plain video skips the details screen and plays directly. If createPlayIntent
                // returns null, the file_no_exists message is shown instead.
                if (compositeVideo != null) {
                    final Intent intent2 = createPlayIntent(
                            compositeVideo.file, compositeVideo.title,
                            2, parseVideoResolution(
                                    compositeVideo.meta),
                            compositeVideo.thumbnail,
                            compositeVideo.fanart);
                    if (intent2 != null) {
                        this.activity.startActivityForResult(intent2,
                                99);
                    } else {
                        showMessage(R.string.file_no_exists);
                    }
                }
			} else if ("tvshow".equals(mediaType)) {
				// TV shows open their details by show id and library id.
				intent.putExtra("fragment_name",
						TvShowDetailsFragment.class.getName());
				intent.putExtra("idtvshow", compositeVideo.id);
				intent.putExtra("library.id", compositeVideo.libraryId);
				activity.startActivityForResult(intent, 99);
			}
		}
	}

	private void openHistoryRecord(final int itemIndex) {
		if (this.historyRecords != null) {
			final Intent intent = new Intent(this.activity,
					FragmentManagerActivity.class);
			// As in openCompositeVideo, a position beyond the loaded records makes get throw.
			final VideoModel.HistoryRecord historyRecord = this.historyRecords
					.get(itemIndex);
			// Type 2 opens movie details and type 1 plays directly. Every other type, including
			// the type 4 labelled as an episode in bindHistoryCells, opens the TV show details.
			final int mediaType = historyRecord.type;
			if (2 == mediaType) {
				intent.putExtra("fragment_name",
						MovieDetailsFragment.class.getName());
				intent.putExtra("movie_file", historyRecord.file);
				intent.putExtra("movie_meta", historyRecord.meta);
				intent.putExtra("movie_name", historyRecord.title);
				intent.putExtra("movie_idfile", historyRecord.idFile);
				activity.startActivityForResult(intent, 99);
			} else if (1 == mediaType) {
                final Intent intent2 = createPlayIntent(
                		historyRecord.file, historyRecord.title, 2,
                		parseVideoResolution(historyRecord.meta),
                		historyRecord.thumbnail, historyRecord.fanart);

                if (intent2 != null) {
                    this.activity.startActivityForResult(intent2,
                            99);
                } else {
                    showMessage(R.string.file_no_exists);
                }
			} else {
				intent.putExtra("fragment_name",
                        TvShowDetailsFragment.class.getName());
				intent.putExtra("idtvshow", historyRecord.idTvShow);
				intent.putExtra("library.id", historyRecord.libraryId);
				activity.startActivityForResult(intent, 99);
			}
		}
	}
	
	/**
	 * Sets the direction used by the next scrollToFocusedView call: 2 for rightward, 1 for
	 * leftward.
	 */
	public void setFocusMode(int focusMode){
		this.focusMode = focusMode;
	}
	
	/**
	 * Every card follows one pattern. On focus it scrolls where needed, comes to the front, shows
	 * its border, shadow and mask, and runs startExitAnimation with a group number. On focus loss
	 * it reverses this and clears the selected state.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Once the activity is finishing, no view state is touched.
		if (this.activity.isFinishing()) {
			return;
		}
		switch (view.getId()) {
		// The user and server buttons scroll the row back to the start when they get focus.
		case R.id.text_hotezn:
			if (hasFocus) {
				horizontalScroller.smoothScrollTo(0, 0);
				userBorder.setVisibility(View.VISIBLE);
				userShadow.setVisibility(View.VISIBLE);
				startExitAnimation(userItem, 1);
			} else {
				startEnterAnimation(userItem, 1);
				userBorder.setVisibility(View.GONE);
				userShadow.setVisibility(View.GONE);
				userButton.setSelected(false);
			}
			break;
		case R.id.text_seach:
			if (hasFocus) {
				searchBorder.setVisibility(View.VISIBLE);
				searchShadow.setVisibility(View.VISIBLE);
				startExitAnimation(searchItem, 1);
			} else {
				startEnterAnimation(searchItem, 1);
				searchBorder.setVisibility(View.GONE);
				searchShadow.setVisibility(View.GONE);
				searchButton.setSelected(false);
			}
			break;
		// Library cards use group 2. Recent cards use 3, 4, 5 and 5, and history cards use 6.
		case R.id.media_library_card_one:
			if (hasFocus) {
				scrollToFocusedView(mediaLibraryCardOne);
				mediaLibraryCardOne.bringToFront();
				libraryBorderOne.setVisibility(View.VISIBLE);
				libraryShadowOne.setVisibility(View.VISIBLE);
				libraryMaskOne.setVisibility(View.VISIBLE);
				startExitAnimation(libraryItemOne, 2);
			} else {
				startEnterAnimation(libraryItemOne, 2);
				libraryBorderOne.setVisibility(View.GONE);
				libraryShadowOne.setVisibility(View.GONE);
				libraryMaskOne.setVisibility(View.GONE);
				mediaLibraryCardOne.setSelected(false);
			}
			break;
		case R.id.text_yh:
			if (hasFocus) {
				horizontalScroller.smoothScrollTo(0, 0);
				serverBorder.setVisibility(View.VISIBLE);
				serverShadow.setVisibility(View.VISIBLE);
				startExitAnimation(serverItem, 1);
			} else {
				startEnterAnimation(serverItem, 1);
				serverBorder.setVisibility(View.GONE);
				serverShadow.setVisibility(View.GONE);
				serverButton.setSelected(false);
			}
			break;
		case R.id.text_setting:
			if (hasFocus) {
				settingBorder.setVisibility(View.VISIBLE);
				settingShadow.setVisibility(View.VISIBLE);
				startExitAnimation(settingItem, 1);
			} else {
				startEnterAnimation(settingItem, 1);
				settingBorder.setVisibility(View.GONE);
				settingShadow.setVisibility(View.GONE);
				settingButton.setSelected(false);
			}
			break;
		case R.id.media_library_card_two:
			if (hasFocus) {
				scrollToFocusedView(mediaLibraryCardTwo);
				mediaLibraryCardTwo.bringToFront();
				libraryBorderTwo.setVisibility(View.VISIBLE);
				libraryShadowTwo.setVisibility(View.VISIBLE);
				libraryMaskTwo.setVisibility(View.VISIBLE);
				startExitAnimation(libraryItemTwo, 2);
			} else {
				startEnterAnimation(libraryItemTwo, 2);
				libraryBorderTwo.setVisibility(View.GONE);
				libraryShadowTwo.setVisibility(View.GONE);
				libraryMaskTwo.setVisibility(View.GONE);
				mediaLibraryCardTwo.setSelected(false);
			}
			break;
		case R.id.media_library_card_three:
			if (hasFocus) {
				scrollToFocusedView(mediaLibraryCardThree);
				mediaLibraryCardThree.bringToFront();
				libraryBorderThree.setVisibility(View.VISIBLE);
				libraryShadowThree.setVisibility(View.VISIBLE);
				libraryMaskThree.setVisibility(View.VISIBLE);
				startExitAnimation(libraryItemThree, 2);
			} else {
				startEnterAnimation(libraryItemThree, 2);
				libraryBorderThree.setVisibility(View.GONE);
				libraryShadowThree.setVisibility(View.GONE);
				libraryMaskThree.setVisibility(View.GONE);
				mediaLibraryCardThree.setSelected(false);
			}
			break;
		case R.id.media_library_card_four:
			if (hasFocus) {
				scrollToFocusedView(mediaLibraryCardFour);
				mediaLibraryCardFour.bringToFront();
				libraryBorderFour.setVisibility(View.VISIBLE);
				libraryShadowFour.setVisibility(View.VISIBLE);
				libraryMaskFour.setVisibility(View.VISIBLE);
				startExitAnimation(libraryItemFour, 2);
			} else {
				startEnterAnimation(libraryItemFour, 2);
				libraryBorderFour.setVisibility(View.GONE);
				libraryShadowFour.setVisibility(View.GONE);
				libraryMaskFour.setVisibility(View.GONE);
				mediaLibraryCardFour.setSelected(false);
			}
			break;
		case R.id.recent_card_one:
			if (hasFocus) {
				scrollToFocusedView(recentCardOne);
				recentCardOne.bringToFront();
				recentBorderOne.setVisibility(View.VISIBLE);
				recentShadowOne.setVisibility(View.VISIBLE);
				recentMaskOne.setVisibility(View.VISIBLE);
				startExitAnimation(recentItemOne, 3);
			} else {
				startEnterAnimation(recentItemOne, 3);
				recentBorderOne.setVisibility(View.GONE);
				recentShadowOne.setVisibility(View.GONE);
				recentMaskOne.setVisibility(View.GONE);
				recentCardOne.setSelected(false);
			}
			break;
		// More buttons only toggle their focus overlay, with no scroll or animation.
		case R.id.media_library_more_button:
			if (hasFocus) {
				moreLibraryFocus.setVisibility(View.VISIBLE);
			} else {
				moreLibraryFocus.setVisibility(View.GONE);
				mediaLibraryMoreButton.setSelected(false);
			}
			break;
		case R.id.recent_card_two:
			if (hasFocus) {
				scrollToFocusedView(recentCardTwo);
				recentCardTwo.bringToFront();
				recentBorderTwo.setVisibility(View.VISIBLE);
				recentShadowTwo.setVisibility(View.VISIBLE);
				recentMaskTwo.setVisibility(View.VISIBLE);
				startExitAnimation(recentItemTwo, 4);
			} else {
				startEnterAnimation(recentItemTwo, 4);
				recentBorderTwo.setVisibility(View.GONE);
				recentShadowTwo.setVisibility(View.GONE);
				recentMaskTwo.setVisibility(View.GONE);
				recentCardTwo.setSelected(false);
			}
			break;
		case R.id.recent_more_button:
			if (hasFocus) {
				moreRecentFocus.setVisibility(View.VISIBLE);
			} else {
				moreRecentFocus.setVisibility(View.GONE);
				recentMoreButton.setSelected(false);
			}
			break;
		case R.id.recent_card_three:
			if (hasFocus) {
				scrollToFocusedView(recentCardThree);
				recentCardThree.bringToFront();
				recentBorderThree.setVisibility(View.VISIBLE);
				recentShadowThree.setVisibility(View.VISIBLE);
				recentMaskThree.setVisibility(View.VISIBLE);
				startExitAnimation(recentItemThree, 5);
			} else {
				startEnterAnimation(recentItemThree, 5);
				recentBorderThree.setVisibility(View.GONE);
				recentShadowThree.setVisibility(View.GONE);
				recentMaskThree.setVisibility(View.GONE);
				recentCardThree.setSelected(false);
			}
			break;
		case R.id.recent_card_four:
			if (hasFocus) {
				scrollToFocusedView(recentCardFour);
				recentCardFour.bringToFront();
				recentBorderFour.setVisibility(View.VISIBLE);
				recentShadowFour.setVisibility(View.VISIBLE);
				recentMaskFour.setVisibility(View.VISIBLE);
				startExitAnimation(recentItemFour, 5);
			} else {
				startEnterAnimation(recentItemFour, 5);
				recentBorderFour.setVisibility(View.GONE);
				recentShadowFour.setVisibility(View.GONE);
				recentMaskFour.setVisibility(View.GONE);
				recentCardFour.setSelected(false);
			}
			break;
		case R.id.history_card_one:
			if (hasFocus) {
				scrollToFocusedView(historyCardOne);
				historyCardOne.bringToFront();
				historyBorderOne.setVisibility(View.VISIBLE);
				historyShadowOne.setVisibility(View.VISIBLE);
				historyMaskOne.setVisibility(View.VISIBLE);
				startExitAnimation(historyItemOne, 6);
			} else {
				startEnterAnimation(historyItemOne, 6);
				historyBorderOne.setVisibility(View.GONE);
				historyShadowOne.setVisibility(View.GONE);
				historyMaskOne.setVisibility(View.GONE);
				historyCardOne.setSelected(false);
			}
			break;
		case R.id.history_card_two:
			if (hasFocus) {
				scrollToFocusedView(historyCardTwo);
				historyCardTwo.bringToFront();
				historyBorderTwo.setVisibility(View.VISIBLE);
				historyShadowTwo.setVisibility(View.VISIBLE);
				historyMaskTwo.setVisibility(View.VISIBLE);
				startExitAnimation(historyItemTwo, 6);
			} else {
				startEnterAnimation(historyItemTwo, 6);
				historyBorderTwo.setVisibility(View.GONE);
				historyShadowTwo.setVisibility(View.GONE);
				historyMaskTwo.setVisibility(View.GONE);
				historyCardTwo.setSelected(false);
			}
			break;
		case R.id.history_more_button:
			if (hasFocus) {
				moreHistoryFocus.setVisibility(View.VISIBLE);
			} else {
				moreHistoryFocus.setVisibility(View.GONE);
				historyMoreButton.setSelected(false);
			}
			break;
		// History cards three and four do not call scrollToFocusedView, unlike the other cards.
		case R.id.history_card_three:
			if (hasFocus) {
				historyCardThree.bringToFront();
				historyBorderThree.setVisibility(View.VISIBLE);
				historyShadowThree.setVisibility(View.VISIBLE);
				historyMaskThree.setVisibility(View.VISIBLE);
				startExitAnimation(historyItemThree, 6);
			} else {
				startEnterAnimation(historyItemThree, 6);
				historyBorderThree.setVisibility(View.GONE);
				historyShadowThree.setVisibility(View.GONE);
				historyMaskThree.setVisibility(View.GONE);
				historyCardThree.setSelected(false);
			}
			break;
		case R.id.history_card_four:
			if (hasFocus) {
				historyCardFour.bringToFront();
				historyBorderFour.setVisibility(View.VISIBLE);
				historyShadowFour.setVisibility(View.VISIBLE);
				historyMaskFour.setVisibility(View.VISIBLE);
				startExitAnimation(historyItemFour, 6);
			} else {
				startEnterAnimation(historyItemFour, 6);
				historyBorderFour.setVisibility(View.GONE);
				historyShadowFour.setVisibility(View.GONE);
				historyMaskFour.setVisibility(View.GONE);
				historyCardFour.setSelected(false);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Scrolls the row only when the focused view nears the edge in the current direction.
	 * Positions are window x values compared against fractions of the scroller's width. The full
	 * step is 1.1 times the view width, and the half step is half of it.
	 */
	private void scrollToFocusedView(View foucView){
		int[] location = new int[2];
		horizontalScroller.getLocationInWindow(location);
		int[] location1 = new int[2];
		foucView.getLocationInWindow(location1);
		
		int mScorllViewWidth = horizontalScroller.getWidth();
		int mCurrtViewWidth = foucView.getWidth();
		int scrollbyWidth = (int) (mCurrtViewWidth*1.1);
		AppLogger.debug("HomeActivityControllersetMoving CurrtViewWidth=" + mCurrtViewWidth + ",scrollbyWidth=" + scrollbyWidth);
		
		if(focusMode == 2){//向右
			// Example: scroller width 1200 gives a limit of 800. A 300-wide card at x 700 ends at
			// 1000 and starts before 800, so it scrolls by 150. At x 900 it scrolls by 330.
			int confine = mScorllViewWidth / 3 * 2;
			if (location1[0] + mCurrtViewWidth > confine) {
				AppLogger.debug("HomeActivityControllersetMoving foucMove == 2："+ "location[0]=" + location1[0] + ",confine=" + confine);
				if(location1[0] < confine){
					AppLogger.debug("HomeActivityControllersetMoving foucMove == 2location[0]<confine");
					horizontalScroller.smoothScrollBy(mCurrtViewWidth / 2, 0);
				} else {
					horizontalScroller.smoothScrollBy(scrollbyWidth, 0);
				}
			}
		} else if(focusMode == 1){//向左
			// Example: width 1200 gives a limit of 600. A 300-wide card at x 500 is past 400 (one
			// third), so it scrolls by -150. At x 300 it scrolls by -330.
			int confine = mScorllViewWidth/2;
			if (location1[0] < confine) {
				AppLogger.debug("HomeActivityControllersetMoving foucMove == 1："+ "location[0]=" + location1[0] + ",confine=" + confine);
				if(location1[0] > mScorllViewWidth / 3){
					AppLogger.debug("HomeActivityControllersetMoving foucMove == 2location[0]>mScorllViewWidth / 3");
					horizontalScroller.smoothScrollBy(-mCurrtViewWidth / 2, 0);
				} else {
					horizontalScroller.smoothScrollBy(-scrollbyWidth, 0);
				}
			}
		}
	}

	/**
	 * Cancels pending requests, builds a new client with this controller as listener, resets
	 * state, then reloads libraries, recently added and history.
	 */
	public void refreshAllData() {
		VmsRequests.cancelAll();
		vmsClient = VmsRequests
                .createLibraryCallback(activity
                        .getApplicationContext(), this);
        vmsClient.setListener(this);
		// Nulling the lists makes card clicks start nothing until new data arrive. Zeroing the
		// sizes sends the focus helpers to their side-button branches until the callbacks set them
		// again.
		compositeVideos = null;
		historyRecords = null;
		mediaLibrarySize = 0;
		compositeSize = 0;
		// Covers, titles and empty views are blanked so the previous content does not show while
		// the new requests run.
		mediaLibraryCoverOne.setImageBitmap(null);
		mediaLibraryCoverTwo.setImageBitmap(null);
		mediaLibraryCoverThree.setImageBitmap(null);
		mediaLibraryCoverFour.setImageBitmap(null);
		mediaLibraryContent.setVisibility(View.GONE);
		mediaLibraryTitleOne.setText(null);
		mediaLibraryTitleTwo.setText(null);
		mediaLibraryTitleThree.setText(null);
		mediaLibraryTitleFour.setText(null);
		recentCoverOne.setImageBitmap(null);
		recentCoverTwo.setImageBitmap(null);
		recentCoverThree.setImageBitmap(null);
		recentCoverFour.setImageBitmap(null);
		recentlyAddedEmpty.setVisibility(View.GONE);
		historyPosterOne.setImageBitmap(null);
		historyPosterTwo.setImageBitmap(null);
		historyPosterThree.setImageBitmap(null);
		historyPosterFour.setImageBitmap(null);
		historyEmpty.setVisibility(View.GONE);
		loadMediaLibraries();
		loadRecentlyAdded();
		updateUserInfo();
	}
}
