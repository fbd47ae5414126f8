/*
 * Shows a media library as a row of tab buttons above a ViewPager of list pages, with the page
 * count set by a stored view type: four pages in the full layout and two in the compact one, where
 * the last page is always the same fragment type. Focus moving between tabs sets the shared
 * currentIndex, which picks the pager page, the tab highlight and the filter bar contents. D-pad
 * up and down move focus between the tab row and the page content by switching each page's
 * descendant focusability. Three menu controllers are chained through callbacks: the first opens
 * the second, and the second's confirmed selection is handed to the third. Bus events reload the
 * filter bar, restore focus or rebuild the whole layout.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.ControllerCallbacks;
import org.selvevel.cloud.tv.controller.FirstMenuController;
import org.selvevel.cloud.tv.controller.Reloadable;
import org.selvevel.cloud.tv.controller.SearchActionListener;
import org.selvevel.cloud.tv.controller.SecondMenuController;
import org.selvevel.cloud.tv.controller.ThirdMenuController;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.fragment.ActorFilterFragment;
import org.selvevel.cloud.tv.ui.fragment.BaseListFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieListFragment;
import org.selvevel.cloud.tv.ui.fragment.PrivVideoFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowFragment;
import org.selvevel.cloud.tv.ui.fragment.VideoListFragment;
import org.selvevel.cloud.tv.ui.view.FixedSpeedScroller;

import renterix.me.vms.lib.util.AppLogger;

public class MediaActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, CodeLabel, EventListener,
		ControllerCallbacks, SearchActionListener, Reloadable {

	static final String TAG = MediaActivity.class.getName();

	/**
	 * Menu controllers are created in onCreate; the second and third are driven only from the
	 * callbacks below, and reload plays animations on the first and second.
	 */
	private FirstMenuController firstMenuController;
	private SecondMenuController secondMenuController;
	private ThirdMenuController thirdMenuController;

	/**
	 * An adapter that knows which fragment should be shown on each page
	 */
	private MediaPagerAdapter pagerAdapter;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally
	 */
	private ViewPager viewPager;

	/**
	 * activity title text view
	 */
	private TextView titleView;

	/**
	 * Container of the filter option labels
	 */
	LinearLayout filterContainer;

	/**
	 * A list where we put the movie, tv show, commercial video resource fragment
	 */
	private List<Fragment> fragments;

	/**
	 * back button object reference
	 */
	protected Button backButton;

	/**
	 * tab button item object
	 */
	public Button tabMovieButton;
	/**
	 * In the compact layout the second and third tabs are hidden, and the fourth tab stands for
	 * page 1.
	 */
	public Button tabTvButton;
	public Button tabThirdButton;
	public Button tabFourthButton;

	private final String pageName = "MediaActivity";

	/**
	 * Index of the current page, zero is default
	 */
	int currentIndex = 0;

	/**
	 * Event time of the last key that passed the 400 ms filter in onKeyDown; swallowed keys do not
	 * update it.
	 */
	private long lastKeyTime = 0;

	/**
	 * filter options list
	 */
	List<String> filterValues = new ArrayList<String>(3);

	/**
	 * True when the stored view-show type is 1, which gives four pages; any other value gives the
	 * two-page layout.
	 */
	private boolean isFullViewType = true;

	/**
	 * The view type must be read before initButtons and initFragments, because both use it to
	 * decide which tabs and pages exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_media);

		VMTVApp.getInstance().addActivity(this);
		titleView = (TextView) findViewById(R.id.tv_page_title);
		isFullViewType = checkViewType();

		String libraryTitle = getIntent().getStringExtra(
				"key_library_title");

		// Only the exact title "Commercial Library" is swapped for the localized string; any other
		// title, including null, is shown as passed.
		if ("Commercial Library".equals(libraryTitle)) {
			libraryTitle = getResources().getString(
					R.string.string_commercial_video_library_title);
		}
		titleView.setText(libraryTitle);

		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);

		initButtons();
		initFragments();

		viewPager = (ViewPager) findViewById(R.id.media_pager);
		// A limit of 4 keeps every page (at most four) alive beside the current one, so
		// getFragmentAt can reach pages that are not on screen.
		viewPager.setOffscreenPageLimit(4);
		pagerAdapter = new MediaPagerAdapter(this, getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new MediaPageChangeListener(this));

		FrameLayout anchorMask = (FrameLayout) findViewById(R.id.menu_anchor_mask);
		View bgMask = findViewById(R.id.menu_bkgrd_mask);
		filterContainer = (LinearLayout) findViewById(R.id.filter_container);

		// The filter bar starts with the saved filters for page 0, matching currentIndex's initial
		// value.
		updateFilterBar(loadFilterData(currentIndex));

		// Focusing the first tab fires onFocusChange, which selects it, shows the filter bar and
		// moves the pager to page 0.
		tabMovieButton.requestFocus();

		firstMenuController = new FirstMenuController(this, this);
		secondMenuController = new SecondMenuController(this, this);
		thirdMenuController = new ThirdMenuController(this, this);
		// All three menus share one anchor view; only the first menu gets the background mask.
		firstMenuController.setAnchorView(anchorMask);
		firstMenuController.setBackgroundView(bgMask);
		secondMenuController.setAnchorView(anchorMask);
		thirdMenuController.setAnchorView(anchorMask);

		// 修改ViewPager切换动画时间
		try {
			// Replaces the pager's private scroller by reflection; if the field lookup or set
			// fails, the trace is printed and the pager keeps its default scroll speed.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					viewPager.getContext(), new AccelerateInterpolator());
			mScroller.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}

	/**
	 * Also runs again on a view-type refresh. In compact mode the first tab shows the "all" label
	 * and its right neighbour becomes the fourth tab, and the fourth tab's left neighbour becomes
	 * the first, skipping the two hidden tabs.
	 */
	private void initButtons() {
		tabMovieButton = (Button) findViewById(R.id.bt_frist_page);
		tabMovieButton.setText(isFullViewType ? getString(R.string.movie_menu)
				: getString(R.string.srt_text_all));
		tabMovieButton.setNextFocusRightId(isFullViewType ? R.id.bt_second_page : R.id.bt_four_page);
		tabMovieButton.setSelected(true);
		tabMovieButton.setOnClickListener(this);
		tabMovieButton.setOnFocusChangeListener(this);

		tabTvButton = (Button) findViewById(R.id.bt_second_page);
		tabTvButton.setVisibility(isFullViewType ? View.VISIBLE : View.GONE);
		tabTvButton.setOnClickListener(this);
		tabTvButton.setOnFocusChangeListener(this);

		tabThirdButton = (Button) findViewById(R.id.bt_three_page);
		tabThirdButton.setVisibility(isFullViewType ? View.VISIBLE : View.GONE);
		tabThirdButton.setOnClickListener(this);
		tabThirdButton.setOnFocusChangeListener(this);

		tabFourthButton = (Button) findViewById(R.id.bt_four_page);
		tabFourthButton.setNextFocusLeftId(isFullViewType ? R.id.bt_three_page : R.id.bt_frist_page);
		tabFourthButton.setOnClickListener(this);
		tabFourthButton.setOnFocusChangeListener(this);
	}

	/**
	 * Reuses the existing list when there is one, so the list object stays the same across
	 * rebuilds. Full layout gives four entries and compact gives two; the final entry type is the
	 * same in both.
	 */
	private void initFragments() {
		if (fragments == null) {
			fragments = new ArrayList<Fragment>();
		} else {
			fragments.clear();
		}

		if (isFullViewType) {
			fragments.add(new MovieListFragment());
			fragments.add(new TvShowFragment());
			fragments.add(new PrivVideoFragment());
		} else {
			fragments.add(new VideoListFragment());
		}

		fragments.add(new ActorFilterFragment());
	}

	/**
	 * Maps a page index to its tab. For example, compact mode with index 1 selects only the fourth
	 * tab; full mode with index 1 selects only the second.
	 */
	private void updateButtonSelection(int index) {
		tabMovieButton.setSelected(index == 0);
		if (isFullViewType) {
			tabTvButton.setSelected(index == 1);
			tabThirdButton.setSelected(index == 2);
			tabFourthButton.setSelected(index == 3);
		} else {
			tabFourthButton.setSelected(index == 1);
		}
	}

	/**
	 * Calls to this method are ignored while finishing. Colours are reset first so that a tab left
	 * black by highlightCurrentText returns to the selector colours. The filter bar is visible
	 * only for pages 0 and 1; other pages make it INVISIBLE, so it still takes up its space.
	 * Losing focus only unselects that tab and leaves currentIndex as it was. For example, in
	 * compact mode focusing the fourth tab gives currentIndex 1, hides the filter bar and moves
	 * the pager to page 1.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		AppLogger.debug("onFocusChange" + v.getId());
		if (isFinishing()) {
			return;
		}

		resetTextColors();

		switch (v.getId()) {
		case R.id.bt_frist_page:
			if (hasFocus) {
				currentIndex = 0;
				updateButtonSelection(currentIndex);
				filterContainer.setVisibility(View.VISIBLE);
			} else {
				tabMovieButton.setSelected(false);
			}
			break;
		case R.id.bt_second_page:
			if (hasFocus) {
				currentIndex = 1;
				updateButtonSelection(currentIndex);
				filterContainer.setVisibility(View.VISIBLE);
			} else {
				tabTvButton.setSelected(false);
			}
			break;
		case R.id.bt_three_page:
			if (hasFocus) {
				currentIndex = 2;
				updateButtonSelection(currentIndex);
				filterContainer.setVisibility(View.INVISIBLE);
			} else {
				tabThirdButton.setSelected(false);
			}
			break;
		case R.id.bt_four_page:
			if (hasFocus) {
				// The fourth tab maps to page 3 in the full layout and page 1 in the compact one.
				currentIndex = isFullViewType ? 3 : 1;
				updateButtonSelection(currentIndex);
				filterContainer.setVisibility(View.INVISIBLE);
			} else {
				tabFourthButton.setSelected(false);
			}
			break;
		default:
			break;
		}
		// Runs on focus loss as well, where it re-applies the unchanged index.
		viewPager.setCurrentItem(currentIndex);
	}

	/**
	 * Example of the key filter: a key at 1000 ms is handled, one at 1300 ms is swallowed, and one
	 * at 1450 ms is handled because lastKeyTime is still 1000. Up blocks focus in pages other than
	 * the current one and returns focus to the tab. Down moves focus into the pager only when the
	 * current page reports it can take focus; otherwise the key is consumed. Right is consumed on
	 * the last page, so focus cannot move past it. Menu opens the first menu for the current page
	 * on every page except the last.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long keyTime = event.getEventTime();

		// keys arriving within 400 ms of the last handled one are swallowed
		if (keyTime - lastKeyTime < 400) {
			return true;
		} else {
			lastKeyTime = keyTime;
		}

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			notifyFragments(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			restoreFocus();
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			BaseListFragment fragment = getFragmentAt(currentIndex);
			if (fragment != null && fragment.canFocus()) {
				notifyFragments(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				viewPager.requestFocus();
				highlightCurrentText();
			} else {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (currentIndex == fragments.size() - 1) {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			if (currentIndex != fragments.size() - 1) {
				if (firstMenuController != null) {
					firstMenuController.setType(currentIndex);
					firstMenuController.resetSelection();
				}
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The argument is a ViewGroup descendant-focusability value. With FOCUS_BLOCK_DESCENDANTS the
	 * current page is skipped and keeps its state; any other value is applied to every page.
	 */
	private void notifyFragments(int index) {
		for (int pageIndex = 0; pageIndex < fragments.size(); pageIndex++) {
			// the current page is left alone when the pages get blocked
			if (pageIndex == currentIndex && index == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
				continue;
			} else {
				BaseListFragment frag = getFragmentAt(pageIndex);
				if (frag != null) {
					frag.setFocusability(index);
				}
			}
		}
	}

	/**
	 * Gets the page object from the adapter's instantiateItem for the current pager and casts it
	 * to BaseListFragment. Returns null only when no adapter is set yet or instantiateItem returns
	 * null.
	 */
	public final BaseListFragment getFragmentAt(int position) {
		if (pagerAdapter != null) {
			Object fragment = null;
			if ((fragment = pagerAdapter.instantiateItem(viewPager, position)) != null) {
				return (BaseListFragment) fragment;
			}
		}
		return null;
	}

	/**
	 * Updates the filter options bar with the given filter values.
	 * 
	 * @param filterList
	 */
	public final void updateFilterBar(List<String> filterList) {
		filterContainer.removeAllViews();
		if (filterList != null && filterList.size() > 2) {
			for (int i = 0; i < 3; i++) {
				String item = filterList.get(i);
				// Loop over the array of filter options
				if (!TextUtils.isEmpty(item)
						&& !item.equals(getResources().getString(
								R.string.srt_text_all))) {
					TextView v = (TextView) View.inflate(this,
							R.layout.item_video_filter_unit, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = (int) getResources()
							.getDimensionPixelSize(R.dimen.filter_option_gap);
					v.setLayoutParams(params);
					v.setText(item);
					filterContainer.addView(v);
				}
			}
		}
		// If filter option bar is still empty, an invisible placeholder
		// option is added to it.
		if (filterContainer.getChildCount() == 0) {
			TextView v = (TextView) View.inflate(this,
					R.layout.item_video_filter_unit, null);
			v.setText(getString(R.string.movie_menu));
			v.setVisibility(View.INVISIBLE);
			filterContainer.addView(v);
		}
	}

	/**
	 * Load options of filters from default preferences by current position.
	 * 
	 * @param pageIndex
	 *            pager page index specified on it
	 * @return current filter button options
	 */
	private static List<String> loadFilterData(int pageIndex) {
		Bundle bundle = null;
		MediaFilterPrefs filterPrefs = new MediaFilterPrefs();
		switch (pageIndex) {
		case 0:
			bundle = filterPrefs.getMovieFilterBundle();
			break;
		case 1:
			bundle = filterPrefs.getTvShowFilterBundle();
			break;
		default:
			break;
		}
		List<String> filterList = new ArrayList<String>(3);
		filterList.add(0, bundle.getString("year.key"));
		filterList.add(1, bundle.getString("genre.key"));
		filterList.add(2, bundle.getString("county.key"));
		return filterList;
	}

	@Override
	public final void onEvent(Event event) {
		if ("update.filter.data".equals(event.getName())) {
			updateFilterBar(loadFilterData(currentIndex));
		} else if ("refresh.foucs".equals(event.getName())) {
			if (firstMenuController != null && firstMenuController.isActive()) {
				notifyFragments(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				viewPager.requestFocus();
				highlightCurrentText();
			} else {
				restoreFocus();
			}
		} else if ("refresh_video_button_foucs".equals(event.getName()) ||
				"refresh_foucs_by_exception".equals(event.getName())) {
			restoreFocus();
		} else if ("refresh_media_lib_view_type".equals(event.getName())) {
			isFullViewType = checkViewType();
			currentIndex = 0;
			initButtons();
			initFragments();

			pagerAdapter = new MediaPagerAdapter(this, getSupportFragmentManager(), fragments);
			viewPager.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(currentIndex);

			tabMovieButton.requestFocus();

			if (firstMenuController != null) {
				firstMenuController.getSelectedText();
			}

			if (secondMenuController != null) {
				secondMenuController.getSelectedText();
			}
		}
	}

	/**
	 * Only a stored type of exactly 1 selects the full layout.
	 */
	private static boolean checkViewType() {
		MediaFilterPrefs prefs = new MediaFilterPrefs();
		int type = prefs.getViewShowType();
		
		return type == 1 ? true : false;
	}

	/**
	 * Marks the current page's tab in black while focus is in the page content; index 1 marks the
	 * fourth tab in compact mode.
	 */
	private void highlightCurrentText() {
		int selectedColor = getResources().getColor(R.color.Black);
		switch (currentIndex) {
		case 0:
			tabMovieButton.setTextColor(selectedColor);
			break;
		case 1:
			if (isFullViewType) {
				tabTvButton.setTextColor(selectedColor);
			} else {
				tabFourthButton.setTextColor(selectedColor);
			}
			break;
		case 2:
			tabThirdButton.setTextColor(selectedColor);
			break;
		case 3:
			tabFourthButton.setTextColor(selectedColor);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets all four tabs, hidden ones included, back to the selector colour list.
	 */
	void resetTextColors() {
		ColorStateList commonTextColor = getResources().getColorStateList(
				R.color.menu_text_color_selector);
		tabMovieButton.setTextColor(commonTextColor);
		tabTvButton.setTextColor(commonTextColor);
		tabThirdButton.setTextColor(commonTextColor);
		tabFourthButton.setTextColor(commonTextColor);
	}

	/**
	 * Uses the same page-to-tab mapping as highlightCurrentText. The requested focus goes through
	 * onFocusChange, which selects the tab and moves the pager again.
	 */
	public final void restoreFocus() {
		ColorStateList commonTextColor = getResources().getColorStateList(
				R.color.menu_text_color_selector);
		switch (currentIndex) {
		case 0:
			tabMovieButton.setTextColor(commonTextColor);
			tabMovieButton.requestFocus();
			break;
		case 1:
			if (isFullViewType) {
				tabTvButton.setTextColor(commonTextColor);
				tabTvButton.requestFocus();
			} else {
				tabFourthButton.setTextColor(commonTextColor);
				tabFourthButton.requestFocus();
			}
			break;
		case 2:
			tabThirdButton.setTextColor(commonTextColor);
			tabThirdButton.requestFocus();
			break;
		case 3:
			tabFourthButton.setTextColor(commonTextColor);
			tabFourthButton.requestFocus();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VMTVApp.getInstance().removeActivity(this);
	}

	/**
	 * Reports the current page index as this screen's code.
	 */
	@Override
	public final int getCode() {
		return currentIndex;
	}

	/**
	 * Results, including those from the search screen started with request code 2, are forwarded
	 * only to the page that is current when they arrive.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BaseListFragment fragmentAt = getFragmentAt(currentIndex);
		if (fragmentAt != null) {
			fragmentAt.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Back finishes the activity only when the current page's tab already has focus. Otherwise it
	 * moves focus from the page content back to that tab and blocks focus in the other pages, so a
	 * second Back then exits. The super method is not called.
	 */
	@Override
	public void onBackPressed() {
		switch (currentIndex) {
		case 0:
			if (tabMovieButton.isFocused()) {
				finish();
			} else {
				resetTextColors();
				updateButtonSelection(currentIndex);
				tabMovieButton.requestFocus();
				notifyFragments(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}
			break;
		case 1:
			if (isFullViewType) {
				if (tabTvButton.isFocused()) {
					finish();
				} else {
					resetTextColors();
					updateButtonSelection(currentIndex);
					tabTvButton.requestFocus();
					notifyFragments(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				}
			} else {
				if (tabFourthButton.isFocused()) {
					finish();
				} else {
					resetTextColors();
					updateButtonSelection(currentIndex);
					tabFourthButton.requestFocus();
					notifyFragments(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				}
			}
			break;
		case 2:
			if (tabThirdButton.isFocused()) {
				finish();
			} else {
				resetTextColors();
				updateButtonSelection(currentIndex);
				tabThirdButton.requestFocus();
				notifyFragments(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}
			break;
		case 3:
			if (tabFourthButton.isFocused()) {
				finish();
			} else {
				resetTextColors();
				updateButtonSelection(currentIndex);
				tabFourthButton.requestFocus();
				notifyFragments(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}
			break;
		}
	}

	/**
	 * Tab clicks fall to the default branch: the current page stops taking focus, focus returns to
	 * its tab, and the page reloads.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			AppLogger.info("MediaActivity-----backLeft");
			finish();
			break;
			
		default:
			BaseListFragment fragmentAt = getFragmentAt(currentIndex);
			if (fragmentAt != null) {
				fragmentAt.setFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				restoreFocus();
				fragmentAt.refresh();
			}
			break;
		}

	}

	/**
	 * Request code 2 comes back through onActivityResult to the current page.
	 */
	@Override
	public final void onSearchSelected() {
		Intent i = new Intent(MediaActivity.this, SearchActivity.class);
		startActivityForResult(i, 2);
	}

	/**
	 * Only pages 0 and 1 have stored classifications to clear; each clear is announced on the bus
	 * before the filter bar is rebuilt from the cleared prefs.
	 */
	@Override
	public final void onResetSelected() {
		switch (currentIndex) {
		case 0:
			new MediaFilterPrefs().clearMovieClassify();
			MiscUtils.postEvent("reset.filter.movie", null);
			break;
		case 1:
			new MediaFilterPrefs().clearTvShowClassify();
			MiscUtils.postEvent("reset.filter.tvshow", null);
			break;
		default:
			break;
		}

		updateFilterBar(loadFilterData(currentIndex));
	}

	/**
	 * The second menu is set up for the current page and for the submenu type chosen in the first
	 * menu.
	 */
	@Override
	public final void onSubMenuSelected(int menuType) {
		secondMenuController.setType(currentIndex);
		secondMenuController.setFunctionType(menuType);
		secondMenuController.resetSelection();
	}

	@Override
	public final void onReset() {
		firstMenuController.focusWheel();
	}

	/**
	 * The item selected in the second menu becomes both the parent selection and the search
	 * keyword for the third menu, along with the second menu's function type.
	 */
	@Override
	public final void onConfirm() {
		firstMenuController.playAnimation();

		thirdMenuController.setType(currentIndex);
		thirdMenuController.setParentSelectString(secondMenuController
				.getSelectedItem());
		thirdMenuController.setFunctionType(secondMenuController
				.getFunctionType());
		thirdMenuController.showWithKeyword(secondMenuController
				.getSelectedItem());
	}

	@Override
	public final void reload() {
		firstMenuController.playAnimation2();
		secondMenuController.showAnimated();
	}

	/**
	 * Runs only with more than three pages, which is the four-page full layout; compact mode, with
	 * two pages, returns at once. It refreshes pages 0 to 2 and leaves the last page alone.
	 */
	@Override
	public final void onRefreshSelected() {
		if (fragments == null || fragments.size() <= 3) {
			return;
		}

		for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
			BaseListFragment frag = getFragmentAt(pageIndex);
			if (frag != null) {
				frag.setFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				restoreFocus();
				frag.refresh();
			}
		}
	}

	/**
	 * The label is the title currently shown, after the commercial-title substitution.
	 */
	@Override
	public final String getLabel() {
		return titleView.getText().toString();
	}

}
