/*
 * Pop-up menu for picking a channel show mode from a wheel, shown in a panel window over an anchor
 * view. The two-argument constructor reads the profile's saved mode and builds the window.
 * setAnchorView inflates and binds the wheel and must precede showMenu. Up and down keys move
 * selectedIndex. Picking an item hides the menu; if the index differs from the saved mode, it is
 * stored and sent to the IndexListener.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.KeySuffix;
import org.selvevel.cloud.tv.ui.adapter.SortMenuAdapter;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;

public class ChannelDetailMenuController extends FrameLayout implements
		WheelSelectListener {
	protected static int keyDebounceMs = 200;

	/**
	 * Leaves the window, handler and listener unset; only the other constructor prepares the menu
	 * for showing.
	 */
	public ChannelDetailMenuController(Context context) {
		super(context);
	}

	/**
	 * The saved mode is keyed per profile, so the suffix "-3" reads channel_show_mode-3,
	 * defaulting to 0.
	 */
	public ChannelDetailMenuController(Context context, IndexListener listener) {
		super(context);

		showMode = AppPrefs.getInt("channel_show_mode"
				+ KeySuffix.getKeySuffix(), 0);
		this.context = context;
		this.listener = listener;

		handler = new Handler();
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.START;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.x = 0;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
		layoutParams.token = null;
		layoutParams.windowAnimations = 0;

		setupWindow();
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(ChannelDetailMenuController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(ChannelDetailMenuController.class.getName());
	}

	/**
	 * Each show reloads the channel_show_mode labels and puts the selection back on row 0, not on
	 * the saved mode. x matches the anchor's screen x, and y normally equals its top because the
	 * decor is measured exactly to the anchor size.
	 */
	public final void showMenu() {
		if (showing || anchorView == null)
			return;

		String[] labels = context.getResources().getStringArray(
				R.array.channel_show_mode);
		selectedIndex = 0;
		adapter.setItems(Arrays.asList(labels), true);
		wheelView.setSelection(0);
		wheelView.setFinalY(0);

		if (wheelView != null) {
			wheelView.requestFocus();
		}

		if (wheelView != null) {
			wheelView.highlightSelection = true;
			wheelView.invalidate();
		}

		int[] anchorLoc = new int[2];
		anchorView.getLocationOnScreen(anchorLoc);

		decorView.measure(MeasureSpec.makeMeasureSpec(anchorView.getWidth(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				anchorView.getHeight(), MeasureSpec.EXACTLY));
		WindowManager.LayoutParams lp = layoutParams;
		lp.width = anchorView.getWidth();
		lp.x = anchorLoc[0] + (anchorView.getWidth() - lp.width) / 2;
		lp.y = anchorLoc[1] + anchorView.getHeight()
				- decorView.getMeasuredHeight();

		// Registering this on every show sends picks to onItemSelected and replaces any listener
		// set by setOnItemClick.
		wheelView.setOnItemClickListener(this);
		windowManager.addView(decorView, layoutParams);

		handler.postDelayed(new ChannelDetailShowRunnable(this), 50);
		showing = true;
	}

	/**
	 * showing is cleared first so repeated calls return early. The removal is posted 50 ms later,
	 * and an IllegalArgumentException is only logged. backgroundView must already be set through
	 * setBackgroundView, because it is used here with no null check.
	 */
	public final void hideMenu() {
		if ((anchorView == null) || !showing)
			return;

		showing = false;

		try {
			handler.postDelayed(new ChannelDetailHideRunnable(this), 50);
			drawerLayout.closeDrawer(Gravity.START);
			Log.w("MediaController", "first hide");
		} catch (IllegalArgumentException e) {
			Log.w("MediaController", "already removed");
		}

		backgroundView.setBackgroundResource(R.drawable.black_backgroud);
		backgroundView.setVisibility(GONE);
	}

	/**
	 * Each bind creates a new SortMenuAdapter, so showMenu refills the items.
	 */
	private void bindViews(View view) {
		wheelView = (WheelView) view.findViewById(R.id.video_setup_wheel);
		drawerLayout = (DrawerLayout) view.findViewById(R.id.setting_drawer);
		wheelView.requestFocus();

		adapter = new SortMenuAdapter(context);
		wheelView.setAdapter(adapter);
	}

	/**
	 * Redraws the rows, so the highlight sits on the current selection.
	 */
	final void refreshMenu() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * position is ignored; the choice is selectedIndex as moved by the keys. Example: with saved
	 * mode 0, two down presses give 2, which is stored and passed on. Without a listener nothing
	 * is stored.
	 */
	@Override
	public final void onItemSelected(int position) {
		hideMenu();

		if (showMode != selectedIndex) {
			if (listener != null) {
				AppPrefs.setInt("channel_show_mode" + KeySuffix.getKeySuffix(), selectedIndex);
				listener.onIndexChanged(selectedIndex);
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;

		int keyCode = event.getKeyCode();
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// The index moves on the first down only; the event still goes to normal dispatch so
			// the wheel sees it.
			if (uniqueDown) {
				setOnKeyDown(keyCode);
			}

			handled = super.dispatchKeyEvent(event);
			break;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Any of these keys within 200 ms of the last accepted one is swallowed, and ups count
			// too. A down at 1000 ms hides the menu, and its up at 1080 ms is ignored.
			if ((event.getEventTime() - lastKeyTime) < 200) {
				break;
			}

			lastKeyTime = event.getEventTime();

			if (uniqueDown)
				hideMenu();
			break;
		default:
			handled = super.dispatchKeyEvent(event);
			break;
		}

		return handled;
	}

	public void setBackgroundView(View background) {
		backgroundView = background;
	}

	@Override
	public void onFinishInflate() {
		if (null != contentView)
			bindViews(contentView);
	}

	/**
	 * 创建Window
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setupWindow() {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		try {
			Class localClass = Class.forName("com.android.internal.policy."
					+ "PolicyManager");
			Method[] methods = localClass.getMethods();
			Method method = null;
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().endsWith("makeNewWindow")) {
					method = methods[i];
				}
			}
			if (method.getParameterTypes().length == 2) {
				window = (Window) method.invoke(null, context, false);
			} else {
				window = (Window) method.invoke(null, context);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		window.setWindowManager(windowManager, null, null);
		window.requestFeature(Window.FEATURE_NO_TITLE);

		decorView = window.getDecorView();
		decorView.setOnTouchListener(touchListener);

		// assign the content to the window
		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	public void setOnItemClick(WheelSelectListener itemListener) {
		wheelView.setOnItemClickListener(itemListener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showMenu();
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		showMenu();
		return false;
	}

	/**
	 * Keeps selectedIndex within 0..item count - 1 and returns at either end. After a move, the
	 * adapter redraws so the highlight follows.
	 */
	public void setOnKeyDown(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (selectedIndex > 0) {
				selectedIndex--;
				wheelView.setScrollDirection(false);
			} else {
				return;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (selectedIndex < adapter.getItems().size() - 1) {
				selectedIndex++;
				wheelView.setScrollDirection(true);
			} else {
				return;
			}
			break;
		}
		wheelView.setSelectionTo(selectedIndex);
		wheelView.scrollToSelection();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Inflating with this as parent but not attached resolves the layout's params. addView then
	 * applies the menu content width computed here.
	 */
	public void setAnchorView(View view) {
		if (anchorView != null) {
			anchorView.removeOnLayoutChangeListener(layoutChangeListener);
		}

		anchorView = view;

		if (anchorView != null) {
			anchorView.addOnLayoutChangeListener(layoutChangeListener);
		}

		int wid = context.getResources().getDimensionPixelSize(
				R.dimen.menu_content_width);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				wid, FrameLayout.LayoutParams.MATCH_PARENT);

		removeAllViews();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.drawer_menu, this, false);

		bindViews(contentView);
		addView(contentView, layoutParams);
	}

	DrawerLayout drawerLayout;
	private WheelView wheelView;
	private View anchorView;
	View decorView;
	private SortMenuAdapter adapter;
	protected OnLayoutChangeListener layoutChangeListener = new MenuLayoutListener(
			this);
	private OnTouchListener touchListener = new ChannelDetailTouchListener(this);
	private Context context;
	private WindowManager.LayoutParams layoutParams;
	private Handler handler;
	WindowManager windowManager;
	private Window window;
	boolean showing;

	private IndexListener listener;
	private int selectedIndex, showMode;
	private View contentView;
	View backgroundView;
	/**
	 * Event time of the last back, menu or left key that passed the 200 ms debounce.
	 */
	private long lastKeyTime;
}
