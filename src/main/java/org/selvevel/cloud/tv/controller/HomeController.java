/*
 * Holds every view of the TV home screen and gives the concrete subclass helpers to show empty
 * rows and to zoom focused items. The screen has four buttons on the left and three rows of four
 * cells (libraries, recently added, history), and each row has a More button. setActivity must run
 * first: it fills all the protected view fields from the activity and routes the clicks and focus
 * changes of nineteen views to this object, whose listener methods a subclass supplies.
 * initImageOptions then prepares the shared image loader with display options per row and
 * registers for sign-in changes, which onStop unregisters. Sign-in reports are moved to the UI
 * thread before the subclass's updateUserInfo runs.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.MyHorizontalScrollView;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginSubjectImpl;
import org.selvevel.usercenter.Observer;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;

/**
 * Abstract home screen controller. It holds the home screen's views and the sign-in Observer; the
 * click and focus callbacks are left to the concrete subclass.
 */
public abstract class HomeController extends AbstractController implements
		View.OnClickListener, View.OnFocusChangeListener, Observer {

	/******************* common *********************/
	protected LinearLayout mainContainer;	// 首页大容器

	/**
	 * setActivity does not look these two containers up.
	 */
	protected LinearLayout recentlyAddedContainer;
	protected LinearLayout historyContainer;

	/**
	 * Assigned in setActivity by casting horizontalScrollView1, so that layout view must be a
	 * MyHorizontalScrollView or the cast throws ClassCastException.
	 */
	protected MyHorizontalScrollView horizontalScroller;	// 首页滑动容器

	/** 首页四大栏目主布局*/
	protected RelativeLayout mediaLibraryPanel;
	protected RelativeLayout recentlyAddedPanel;
	protected RelativeLayout historyPanel;
	protected RelativeLayout compositePanel;

	/** 首页四大栏目标题主布局 */
	protected RelativeLayout mediaLibraryItem; 
	protected RelativeLayout recentlyAddedItem;	
	protected RelativeLayout historyItem;
	protected RelativeLayout compositeItem;
	
	/** 四大版块ICON*/
	protected ImageView mediaLibraryIcon;	
	protected ImageView recentlyAddedIcon;
	protected ImageView historyIcon;
	protected ImageView compositeIcon;

	/** 首页四大栏目押图 */
	protected ImageView mediaLibraryImage; 
	protected ImageView recentlyAddedImage;
	protected ImageView historyImage;
	protected ImageView compositeImage;

	/** 首页小标题*/
	protected TextView mediaLibraryTitle;	
	protected TextView recentlyAddedTitle;
	protected TextView historyTitle;
	protected TextView compositeTitle;

	protected RelativeLayout mediaLibraryContent;	// 媒体库内容容器
	protected RelativeLayout recentlyAddedContent;	// 最近添加内容容器
	protected RelativeLayout historyContent;		// 最近观看内容容器

	/** 首页卡片: each row's four cells, numbered in the order the rows bind them */
	protected RelativeLayout mediaLibraryCardOne, mediaLibraryCardTwo, mediaLibraryCardThree, mediaLibraryCardFour;
	/**
	 * A card is the outer cell view, and setActivity registers the card itself, not its inner
	 * item, for clicks and focus. Its item, border, shadow, mask, cover and title are found inside
	 * it by ids that every cell layout shares (home_cell_*).
	 */
	protected RelativeLayout recentCardOne, recentCardTwo, recentCardThree, recentCardFour;
	protected RelativeLayout historyCardOne, historyCardTwo, historyCardThree, historyCardFour;
	/** The part of a cell that zooms on focus, with its focus border, shadow and title mask */
	protected RelativeLayout libraryItemOne, libraryItemTwo, libraryItemThree, libraryItemFour;
	protected RelativeLayout recentItemOne, recentItemTwo, recentItemThree, recentItemFour;
	protected RelativeLayout historyItemOne, historyItemTwo, historyItemThree, historyItemFour;
	/**
	 * Border, shadow and mask use the same ids in every card, so each lookup has to start from its
	 * own card; a lookup from the activity would return only one of the copies.
	 */
	protected ImageView libraryBorderOne, libraryBorderTwo, libraryBorderThree, libraryBorderFour;
	protected ImageView recentBorderOne, recentBorderTwo, recentBorderThree, recentBorderFour;
	protected ImageView historyBorderOne, historyBorderTwo, historyBorderThree, historyBorderFour;
	protected ImageView libraryShadowOne, libraryShadowTwo, libraryShadowThree, libraryShadowFour;
	protected ImageView recentShadowOne, recentShadowTwo, recentShadowThree, recentShadowFour;
	protected ImageView historyShadowOne, historyShadowTwo, historyShadowThree, historyShadowFour;
	protected ImageView libraryMaskOne, libraryMaskTwo, libraryMaskThree, libraryMaskFour;
	protected ImageView recentMaskOne, recentMaskTwo, recentMaskThree, recentMaskFour;
	protected ImageView historyMaskOne, historyMaskTwo, historyMaskThree, historyMaskFour;
	/** Images and titles; a history cell also shows how far the video was played */
	protected ImageView mediaLibraryCoverOne, mediaLibraryCoverTwo, mediaLibraryCoverThree, mediaLibraryCoverFour;
	protected ImageView recentCoverOne, recentCoverTwo, recentCoverThree, recentCoverFour;
	protected ImageView historyPosterOne, historyPosterTwo, historyPosterThree, historyPosterFour;
	protected TextView mediaLibraryTitleOne, mediaLibraryTitleTwo, mediaLibraryTitleThree, mediaLibraryTitleFour;
	protected TextView recentTitleOne, recentTitleTwo, recentTitleThree, recentTitleFour;
	protected TextView historyTitleOne, historyTitleTwo, historyTitleThree, historyTitleFour;
	protected ProgressBar historyDetailOne, historyDetailTwo, historyDetailThree, historyDetailFour;
	/** "更多" of each row and its focus frame */
	protected RelativeLayout mediaLibraryMoreButton, recentMoreButton, historyMoreButton;
	/**
	 * Each is the border inside its More button's layout, found by the same home_cell_border id as
	 * the cells' borders.
	 */
	protected ImageView moreLibraryFocus, moreRecentFocus, moreHistoryFocus;
	/** The account, search, server and settings buttons left of the rows */
	protected TextView userButton, searchButton, serverButton, settingButton;
	/**
	 * The rel_* containers are searched only for these children; the views that get listeners are
	 * the TextView buttons above.
	 */
	protected RelativeLayout userItem, searchItem, serverItem, settingItem;
	protected ImageView userBorder, searchBorder, serverBorder, settingBorder;
	protected ImageView userShadow, searchShadow, serverShadow, settingShadow;
	/** Shown when a row has nothing to show */
	protected TextView recentlyAddedEmpty, historyEmpty;

	/** Items each row got; firstLibraryId is the first library's id, 0 until one is loaded */
	protected int mediaLibrarySize;
	protected int compositeSize;
	protected int firstLibraryId;

	/**
	 * Set by initImageOptions and null until then, as are the three option fields below.
	 */
	protected ImageLoader imageLoader;
	protected DisplayImageOptions mediaLibraryImageOptions;
	protected DisplayImageOptions recentlyAddedImageOptions;
	protected DisplayImageOptions historyImageOptions;

	/**
	 * Only passes activity and handler to AbstractController; no view is looked up here, so every
	 * view field stays null until setActivity runs.
	 */
	public HomeController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	/**
	 * Looks up the home screen's views in the activity (activity_home) and listens to the clicks
	 * and focus changes of the buttons and cells.
	 */
	public void setActivity(Activity home) {
		// Every lookup uses the activity, or a view found in it, so the activity must already show
		// the layout holding these ids; findViewById returns null for a missing id, and the later
		// calls on that view then throw NullPointerException.
		bindViews(home.findViewById(R.id.home_root));
		horizontalScroller = (MyHorizontalScrollView) home.findViewById(R.id.horizontalScrollView1);
		mediaLibraryContent = (RelativeLayout) home.findViewById(R.id.media_rel);
		recentlyAddedContent = (RelativeLayout) home.findViewById(R.id.recentlyadd_rel);
		historyContent = (RelativeLayout) home.findViewById(R.id.continue_rel);
		recentlyAddedEmpty = (TextView) home.findViewById(R.id.recently_added_empty);
		historyEmpty = (TextView) home.findViewById(R.id.history_empty);

		userButton = (TextView) home.findViewById(R.id.text_hotezn);
		searchButton = (TextView) home.findViewById(R.id.text_seach);
		serverButton = (TextView) home.findViewById(R.id.text_yh);
		settingButton = (TextView) home.findViewById(R.id.text_setting);
		// The four containers stay local: they are needed only to reach each button's item, border
		// and shadow through the shared cell ids.
		View user = home.findViewById(R.id.rel_hotezn);
		View search = home.findViewById(R.id.rel_search);
		View server = home.findViewById(R.id.rel_yh);
		View setting = home.findViewById(R.id.rel_setting);
		userItem = (RelativeLayout) user.findViewById(R.id.home_cell_item);
		searchItem = (RelativeLayout) search.findViewById(R.id.home_cell_item);
		serverItem = (RelativeLayout) server.findViewById(R.id.home_cell_item);
		settingItem = (RelativeLayout) setting.findViewById(R.id.home_cell_item);
		userBorder = (ImageView) user.findViewById(R.id.home_cell_border);
		searchBorder = (ImageView) search.findViewById(R.id.home_cell_border);
		serverBorder = (ImageView) server.findViewById(R.id.home_cell_border);
		settingBorder = (ImageView) setting.findViewById(R.id.home_cell_border);
		userShadow = (ImageView) user.findViewById(R.id.home_cell_shadow);
		searchShadow = (ImageView) search.findViewById(R.id.home_cell_shadow);
		serverShadow = (ImageView) server.findViewById(R.id.home_cell_shadow);
		settingShadow = (ImageView) setting.findViewById(R.id.home_cell_shadow);

		// The twelve cards have distinct ids and are looked up in the activity; every later lookup
		// of a cell's parts starts from one of them, so they must be found first.
		mediaLibraryCardOne = (RelativeLayout) home.findViewById(R.id.media_library_card_one);
		mediaLibraryCardTwo = (RelativeLayout) home.findViewById(R.id.media_library_card_two);
		mediaLibraryCardThree = (RelativeLayout) home.findViewById(R.id.media_library_card_three);
		mediaLibraryCardFour = (RelativeLayout) home.findViewById(R.id.media_library_card_four);
		recentCardOne = (RelativeLayout) home.findViewById(R.id.recent_card_one);
		recentCardTwo = (RelativeLayout) home.findViewById(R.id.recent_card_two);
		recentCardThree = (RelativeLayout) home.findViewById(R.id.recent_card_three);
		recentCardFour = (RelativeLayout) home.findViewById(R.id.recent_card_four);
		historyCardOne = (RelativeLayout) home.findViewById(R.id.history_card_one);
		historyCardTwo = (RelativeLayout) home.findViewById(R.id.history_card_two);
		historyCardThree = (RelativeLayout) home.findViewById(R.id.history_card_three);
		historyCardFour = (RelativeLayout) home.findViewById(R.id.history_card_four);

		libraryItemOne = (RelativeLayout) mediaLibraryCardOne.findViewById(R.id.home_cell_item);
		libraryItemTwo = (RelativeLayout) mediaLibraryCardTwo.findViewById(R.id.home_cell_item);
		libraryItemThree = (RelativeLayout) mediaLibraryCardThree.findViewById(R.id.home_cell_item);
		libraryItemFour = (RelativeLayout) mediaLibraryCardFour.findViewById(R.id.home_cell_item);
		recentItemOne = (RelativeLayout) recentCardOne.findViewById(R.id.home_cell_item);
		recentItemTwo = (RelativeLayout) recentCardTwo.findViewById(R.id.home_cell_item);
		recentItemThree = (RelativeLayout) recentCardThree.findViewById(R.id.home_cell_item);
		recentItemFour = (RelativeLayout) recentCardFour.findViewById(R.id.home_cell_item);
		historyItemOne = (RelativeLayout) historyCardOne.findViewById(R.id.home_cell_item);
		historyItemTwo = (RelativeLayout) historyCardTwo.findViewById(R.id.home_cell_item);
		historyItemThree = (RelativeLayout) historyCardThree.findViewById(R.id.home_cell_item);
		historyItemFour = (RelativeLayout) historyCardFour.findViewById(R.id.home_cell_item);

		libraryBorderOne = (ImageView) mediaLibraryCardOne.findViewById(R.id.home_cell_border);
		libraryBorderTwo = (ImageView) mediaLibraryCardTwo.findViewById(R.id.home_cell_border);
		libraryBorderThree = (ImageView) mediaLibraryCardThree.findViewById(R.id.home_cell_border);
		libraryBorderFour = (ImageView) mediaLibraryCardFour.findViewById(R.id.home_cell_border);
		recentBorderOne = (ImageView) recentCardOne.findViewById(R.id.home_cell_border);
		recentBorderTwo = (ImageView) recentCardTwo.findViewById(R.id.home_cell_border);
		recentBorderThree = (ImageView) recentCardThree.findViewById(R.id.home_cell_border);
		recentBorderFour = (ImageView) recentCardFour.findViewById(R.id.home_cell_border);
		historyBorderOne = (ImageView) historyCardOne.findViewById(R.id.home_cell_border);
		historyBorderTwo = (ImageView) historyCardTwo.findViewById(R.id.home_cell_border);
		historyBorderThree = (ImageView) historyCardThree.findViewById(R.id.home_cell_border);
		historyBorderFour = (ImageView) historyCardFour.findViewById(R.id.home_cell_border);

		libraryShadowOne = (ImageView) mediaLibraryCardOne.findViewById(R.id.home_cell_shadow);
		libraryShadowTwo = (ImageView) mediaLibraryCardTwo.findViewById(R.id.home_cell_shadow);
		libraryShadowThree = (ImageView) mediaLibraryCardThree.findViewById(R.id.home_cell_shadow);
		libraryShadowFour = (ImageView) mediaLibraryCardFour.findViewById(R.id.home_cell_shadow);
		recentShadowOne = (ImageView) recentCardOne.findViewById(R.id.home_cell_shadow);
		recentShadowTwo = (ImageView) recentCardTwo.findViewById(R.id.home_cell_shadow);
		recentShadowThree = (ImageView) recentCardThree.findViewById(R.id.home_cell_shadow);
		recentShadowFour = (ImageView) recentCardFour.findViewById(R.id.home_cell_shadow);
		historyShadowOne = (ImageView) historyCardOne.findViewById(R.id.home_cell_shadow);
		historyShadowTwo = (ImageView) historyCardTwo.findViewById(R.id.home_cell_shadow);
		historyShadowThree = (ImageView) historyCardThree.findViewById(R.id.home_cell_shadow);
		historyShadowFour = (ImageView) historyCardFour.findViewById(R.id.home_cell_shadow);

		libraryMaskOne = (ImageView) mediaLibraryCardOne.findViewById(R.id.home_cell_mask);
		libraryMaskTwo = (ImageView) mediaLibraryCardTwo.findViewById(R.id.home_cell_mask);
		libraryMaskThree = (ImageView) mediaLibraryCardThree.findViewById(R.id.home_cell_mask);
		libraryMaskFour = (ImageView) mediaLibraryCardFour.findViewById(R.id.home_cell_mask);
		recentMaskOne = (ImageView) recentCardOne.findViewById(R.id.home_cell_mask);
		recentMaskTwo = (ImageView) recentCardTwo.findViewById(R.id.home_cell_mask);
		recentMaskThree = (ImageView) recentCardThree.findViewById(R.id.home_cell_mask);
		recentMaskFour = (ImageView) recentCardFour.findViewById(R.id.home_cell_mask);
		historyMaskOne = (ImageView) historyCardOne.findViewById(R.id.home_cell_mask);
		historyMaskTwo = (ImageView) historyCardTwo.findViewById(R.id.home_cell_mask);
		historyMaskThree = (ImageView) historyCardThree.findViewById(R.id.home_cell_mask);
		historyMaskFour = (ImageView) historyCardFour.findViewById(R.id.home_cell_mask);

		mediaLibraryCoverOne = (ImageView) mediaLibraryCardOne.findViewById(R.id.home_cell_cover);
		mediaLibraryCoverTwo = (ImageView) mediaLibraryCardTwo.findViewById(R.id.home_cell_cover);
		mediaLibraryCoverThree = (ImageView) mediaLibraryCardThree.findViewById(R.id.home_cell_cover);
		mediaLibraryCoverFour = (ImageView) mediaLibraryCardFour.findViewById(R.id.home_cell_cover);
		// Recently added numbers its covers by place in the grid (One, Four / Two, Three), its
		// other views by the order of the items.
		recentCoverOne = (ImageView) recentCardOne.findViewById(R.id.home_cell_cover);
		// Worked mapping: card two's cover is recentCoverFour, card three's is recentCoverTwo and
		// card four's is recentCoverThree, while recentTitleTwo, recentItemTwo and the others
		// follow the card number, so cover N and title N may sit on different cards.
		recentCoverFour = (ImageView) recentCardTwo.findViewById(R.id.home_cell_cover);
		recentCoverTwo = (ImageView) recentCardThree.findViewById(R.id.home_cell_cover);
		recentCoverThree = (ImageView) recentCardFour.findViewById(R.id.home_cell_cover);
		historyPosterOne = (ImageView) historyCardOne.findViewById(R.id.home_cell_cover);
		historyPosterTwo = (ImageView) historyCardTwo.findViewById(R.id.home_cell_cover);
		historyPosterThree = (ImageView) historyCardThree.findViewById(R.id.home_cell_cover);
		historyPosterFour = (ImageView) historyCardFour.findViewById(R.id.home_cell_cover);

		mediaLibraryTitleOne = (TextView) mediaLibraryCardOne.findViewById(R.id.home_cell_title);
		mediaLibraryTitleTwo = (TextView) mediaLibraryCardTwo.findViewById(R.id.home_cell_title);
		mediaLibraryTitleThree = (TextView) mediaLibraryCardThree.findViewById(R.id.home_cell_title);
		mediaLibraryTitleFour = (TextView) mediaLibraryCardFour.findViewById(R.id.home_cell_title);
		recentTitleOne = (TextView) recentCardOne.findViewById(R.id.home_cell_title);
		recentTitleTwo = (TextView) recentCardTwo.findViewById(R.id.home_cell_title);
		recentTitleThree = (TextView) recentCardThree.findViewById(R.id.home_cell_title);
		recentTitleFour = (TextView) recentCardFour.findViewById(R.id.home_cell_title);
		historyTitleOne = (TextView) historyCardOne.findViewById(R.id.home_cell_title);
		historyTitleTwo = (TextView) historyCardTwo.findViewById(R.id.home_cell_title);
		historyTitleThree = (TextView) historyCardThree.findViewById(R.id.home_cell_title);
		historyTitleFour = (TextView) historyCardFour.findViewById(R.id.home_cell_title);
		historyDetailOne = (ProgressBar) historyCardOne.findViewById(R.id.home_cell_progress);
		historyDetailTwo = (ProgressBar) historyCardTwo.findViewById(R.id.home_cell_progress);
		historyDetailThree = (ProgressBar) historyCardThree.findViewById(R.id.home_cell_progress);
		historyDetailFour = (ProgressBar) historyCardFour.findViewById(R.id.home_cell_progress);
		// Of the cells, only the history ones show their progress bar.
		for (ProgressBar progress : new ProgressBar[] { historyDetailOne, historyDetailTwo, historyDetailThree, historyDetailFour }) {
			progress.setVisibility(View.VISIBLE);
		}

		// The three More buttons use the cell layout's border id for their focus frame, so the
		// same focus code can treat them like cells.
		mediaLibraryMoreButton = (RelativeLayout) home.findViewById(R.id.media_library_more_button);
		recentMoreButton = (RelativeLayout) home.findViewById(R.id.recent_more_button);
		historyMoreButton = (RelativeLayout) home.findViewById(R.id.history_more_button);
		moreLibraryFocus = (ImageView) mediaLibraryMoreButton.findViewById(R.id.home_cell_border);
		moreRecentFocus = (ImageView) recentMoreButton.findViewById(R.id.home_cell_border);
		moreHistoryFocus = (ImageView) historyMoreButton.findViewById(R.id.home_cell_border);

		// Nineteen views in all: four buttons, twelve cards and three More buttons. Each gets this
		// controller as its click and focus listener, so the subclass's onClick and onFocusChange
		// receive one of these views as their argument.
		View[] focusables = { userButton, searchButton, serverButton, settingButton,
				mediaLibraryCardOne, mediaLibraryCardTwo, mediaLibraryCardThree, mediaLibraryCardFour,
				recentCardOne, recentCardTwo, recentCardThree, recentCardFour,
				historyCardOne, historyCardTwo, historyCardThree, historyCardFour,
				mediaLibraryMoreButton, recentMoreButton, historyMoreButton };
		for (View view : focusables) {
			view.setOnClickListener(this);
			view.setOnFocusChangeListener(this);
		}
	}

	/**
	 * The image options of the three rows, and the sign-in observer, which onStop removes again.
	 */
	public void initImageOptions() {
		// getInstance returns the library's singleton, which has to be configured with init before
		// any image is displayed through it.
		imageLoader = ImageLoader.getInstance();
		mediaLibraryImageOptions = buildImageOptions(R.drawable.default_poster);
		recentlyAddedImageOptions = buildImageOptions(R.drawable.default_poster);
		// History differs only in its placeholder, default_screenshot; the other two rows use
		// default_poster.
		historyImageOptions = buildImageOptions(R.drawable.default_screenshot);
		// From here on, the sign-in subject can call update on this controller until onStop or
		// unregisterLoginObserver removes it.
		LoginSubjectImpl.getInstance().rigisterObserver(this);
	}

	/**
	 * One placeholder serves for loading, an empty URI and a failure, so a cell shows it until a
	 * bitmap arrives and keeps it if none does. Images are cached in memory and on disk, and
	 * IN_SAMPLE_INT decodes at a reduced integer sample size. RGB_565 stores two bytes per pixel
	 * and no alpha, so a 1280x720 image takes 1,843,200 bytes instead of 3,686,400 with ARGB_8888.
	 */
	private static DisplayImageOptions buildImageOptions(int defaultImage) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * The only registration is in initImageOptions, so a screen that comes back after onStop hears
	 * sign-in changes again only once initImageOptions runs again.
	 */
	public void onStop() {
		unregisterLoginObserver();
	}

	/**
	 * Can also be called on its own, outside onStop; removing the observer is its only step.
	 */
	public void unregisterLoginObserver() {
		LoginSubjectImpl.getInstance().removeObserver(this);
	}

	/**
	 * LoginService reports the sign-in state here; ActionRunnable handles it on the UI thread.
	 */
	@Override
	public void update(int action) {
		// runOnUiThread runs the runnable at once when already on the UI thread and posts it
		// otherwise, so the views are touched only from that thread; the action value travels
		// inside the runnable.
		activity.runOnUiThread(new ActionRunnable(this, action));
	}

	/**
	 * Signed in (state 1): the play history is the user's, so it is loaded again.
	 */
	static void performAction(HomeController controller) {
		// Receives no action value, so any choice by action is made before this call; being static
		// and package-private, it lets a class of this package reach the abstract updateUserInfo
		// through the controller it holds.
		controller.updateUserInfo();
	}

	/**
	 * Each subclass decides what a sign-in change reloads; performAction is its only caller in
	 * this class.
	 */
	public abstract void updateUserInfo();

	protected final JNIRenterixUtils.UserInfo getCurrentUserInfo() {
		// Asks the native utility for the signed-in user at each call; this controller keeps no
		// copy.
		return JNIRenterixUtils.getCurrentUserInfo();
	}

	/**
	 * The server has no library: the status view says so and how to add media.
	 */
	final void showMediaLibraryEmpty() {
		// showError is inherited and gets two string resources: the no_media_found title and a
		// hint about adding media through the web.
		showError(R.string.no_media_found, R.string.visit_web_to_add_media_resources_movie);
	}

	final void showRecentlyAddedEmpty() {
		// The view stays visible until other code hides it; this class never sets it back.
		recentlyAddedEmpty.setVisibility(View.VISIBLE);
	}

	final void showHistoryEmpty() {
		// Same rule as the recently added placeholder.
		historyEmpty.setVisibility(View.VISIBLE);
	}

	/**
	 * A focused button or cell grows; kind names its row (1 the buttons, 2 libraries, 3 to 5
	 * recently added, 6 history). Every row zooms the same way.
	 */
	protected final void startExitAnimation(View view, int kind) {
		// The animation is loaded anew from item_zoom on each call, and startAnimation replaces
		// any animation still running on the view, so a quick change of focus cuts the other zoom
		// short; kind does not change which resource is used.
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.item_zoom);
		view.startAnimation(animation);
	}

	/**
	 * Focus left: the button or cell shrinks back.
	 */
	protected final void startEnterAnimation(View view, int kind) {
		// Same as startExitAnimation with item_zoom_smaller; whether the view keeps its final size
		// depends on the animation resource, not on this code.
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.item_zoom_smaller);
		view.startAnimation(animation);
	}
}
