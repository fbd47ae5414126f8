/*
 * Shows a two-row history menu in its own panel window, sized and placed from an anchor view. The
 * constructor builds the window layout params and a separate Window whose decor view hosts this
 * FrameLayout. setAnchorView then inflates the content and wires the wheel and its adapter; it
 * must run before show(), which returns while anchorView is null and needs the wheel and adapter.
 * show() fills the wheel from a string-array resource, places the decor view over the anchor and
 * adds it to the window manager, while hide() clears the showing flag, posts a removal task and
 * closes the drawer. D-pad up and down move the selection one row at a time, back, menu and left
 * close the menu, and picking row 0 or 1 reports that index to the IndexListener before hiding.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.view.GravityCompat;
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
import org.selvevel.cloud.tv.ui.adapter.IconTextAdapter;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;
import renterix.me.vms.lib.util.AppLogger;

public class PlayHistoryMenuController extends FrameLayout implements
		WheelSelectListener {
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initWindow attaches it to the decor view.
	 */
	private View.OnTouchListener touchListener = new HistoryMenuTouchListener(this);
	protected View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener(
			this);
	private WindowManager.LayoutParams layoutParams;
	private Context context;
	private WheelView wheelView;
	DrawerLayout drawerLayout;
	private View anchorView, contentView;
	private int selectedIndex;
	WindowManager windowManager;
	private IconTextAdapter adapter;
	private Window window;
	View decorView, backgroundView;
	boolean showing;
	protected static int keyRepeatThreshold = 200;
	/**
	 * Event time of the last back, menu or left key that got past the 200 ms check in
	 * dispatchKeyEvent.
	 */
	private long lastKeyTime;
	private Handler handler;
	private IndexListener callback;

	/**
	 * Only sets up the FrameLayout: context, handler, window and layout params stay null, so the
	 * menu methods need the two-argument constructor.
	 */
	public PlayHistoryMenuController(Context context) {
		super(context);
	}

	public PlayHistoryMenuController(Context context, IndexListener callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		handler = new Handler();

		layoutParams = new WindowManager.LayoutParams();
		// With START|TOP gravity, x and y are offsets from the top-left corner; a height of -1 is
		// MATCH_PARENT.
		this.layoutParams.gravity = (Gravity.START | Gravity.TOP);
		this.layoutParams.height = -1;
		this.layoutParams.x = 0;
		this.layoutParams.format = PixelFormat.TRANSLUCENT;
		this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		// FLAG_NOT_TOUCH_MODAL lets touches outside this window go to the windows behind it.
		this.layoutParams.flags |= (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH);
		this.layoutParams.token = null;
		this.layoutParams.windowAnimations = 0;
		// initWindow reads context, so it must come after context is assigned.
		initWindow();
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(PlayHistoryMenuController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(PlayHistoryMenuController.class.getName());
	}

	public final void show() {
		if (showing || anchorView == null) {
			return;
		}
		String[] data = this.context.getResources().getStringArray(
				R.array.PlayHistoryMenu);
		// Each show starts again at the first row, which setOnKeyDown then moves from.
		selectedIndex = 0;
		this.adapter.setItems(Arrays.asList(data), true);
		wheelView.setSelection(0);
		wheelView.setFinalY(0);
		if (wheelView != null) {
			wheelView.requestFocus();
		}
		if (wheelView != null) {
			wheelView.highlighted = true;
			wheelView.invalidate();
		}
		// The window takes the anchor's width and its bottom lines up with the anchor's bottom:
		// for an anchor at (100, 50) of size 400x600 and a measured decor height of 600, x = 100 +
		// (400-400)/2 = 100 and y = 50 + 600 - 600 = 50.
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(anchorView.getWidth(),
				MeasureSpec.EXACTLY);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(
				anchorView.getHeight(), MeasureSpec.EXACTLY);
		decorView.measure(widthMeasureSpec, heightMeasureSpec);
		layoutParams.width = anchorView.getWidth();
		layoutParams.x = location[0]
				+ (anchorView.getWidth() - layoutParams.width) / 2;
		layoutParams.y = location[1] + anchorView.getHeight()
				- decorView.getMeasuredHeight();
		wheelView.setOnItemClickListener(this);
		// The guard at the top keeps a second show() from adding the same decor view twice while
		// showing is true.
		windowManager.addView(decorView, layoutParams);
		handler.postDelayed(new ShowMenuRunnable(this), 50L);
		showing = true;
	}

	public final void hide() {
		if (anchorView == null || !showing) {
			return;
		}
		// The flag is cleared first, so repeated hide() calls return at the guard; the decor view
		// itself is only removed by the task posted 50 ms later.
		showing = false;
		try {
			handler.postDelayed(new RemoveMenuViewRunnable(this), 50L);
			drawerLayout.closeDrawer(GravityCompat.START);
			Log.w("MediaController", "first hide");
		} catch (IllegalArgumentException e) {
			Log.w("MediaController", "already removed");
		}
		backgroundView.setBackgroundResource(R.drawable.bg_gray);
		backgroundView.setVisibility(View.GONE);
	}

	/**
	 * Each call makes a new adapter, so items set on an earlier adapter are dropped until show()
	 * fills the list again.
	 */
	private void initViews(View rootView) {
		wheelView = (WheelView) rootView
				.findViewById(R.id.play_history_wheel_view);
		drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
		wheelView.requestFocus();
		adapter = new IconTextAdapter(context);
		wheelView.setAdapter(adapter);
	}

	@Override
	public final void onItemSelected(int index) {
		switch (index) {
		case 0:
			if (this.callback != null) {
				this.callback.onIndexChanged(0);
			}
			break;
		case 1:
			if (this.callback != null) {
				this.callback.onIndexChanged(1);
			}
			break;
		}
		hide();
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// True only for the first ACTION_DOWN of a press, so auto-repeats and key-ups never move
		// the selection or hide the menu.
		boolean down = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		AppLogger.debug("MediaControll" + event.getAction());
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_DPAD_UP)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
			if (down) {
				setOnKeyDown(keyCode);
			}
			// Up and down are handled here and still passed on to the child views.
			result = super.dispatchKeyEvent(event);
		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (keyCode == KeyEvent.KEYCODE_MENU)
				|| (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {

			// Back, menu and left are always consumed; a key 100 ms after an accepted one (for
			// example 1000 ms after one at 900 ms) is dropped and lastKeyTime stays 900. A key-up
			// that passes the check also updates lastKeyTime without hiding.
			if (event.getEventTime() - lastKeyTime < 200L) {
				return result;
			}
			lastKeyTime = event.getEventTime();

			if (down) {
				hide();
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	public void setBackgroundView(View backgroundView) {
		this.backgroundView = backgroundView;
	}

	public void onFinishInflate() {
		// Rebuilds the wheel and adapter only once setAnchorView has inflated the content.
		if (contentView != null)
			initViews(contentView);
	}

	private void initWindow() {
		windowManager = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		try {
			// Looks up, by reflection, the last public method whose name ends with "makeNewWindow"
			// and calls it statically, passing (context, false) when it takes two parameters and
			// (context) otherwise; any exception is printed and window keeps its earlier value.
			Class policyManagerClass = Class
					.forName("com.android.internal.policy.PolicyManager");
			Method method = null;
			Method[] methods = policyManagerClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().endsWith("makeNewWindow")) {
					method = methods[i];
				}
			}
			int paramCount = method.getParameterTypes().length;
			if (paramCount == 2) {
				window = (Window) method.invoke(null,
						new Object[] { context, Boolean.valueOf(false) });
			} else {
				window = (Window) method.invoke(null, new Object[] { context });
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		window.setWindowManager(windowManager, null, null);
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// The decor view, not this controller, is what show() adds to the window manager; this
		// controller becomes the window's content.
		decorView = window.getDecorView();
		decorView.setOnTouchListener(touchListener);
		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Makes this view focusable and lets its children take focus first, so key events for the
		// menu come through dispatchKeyEvent.
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	public void setOnItemClick(WheelSelectListener listener) {
		this.wheelView.setOnItemClickListener(listener);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Any touch or trackball event asks to show the menu; show() does nothing while already
		// showing or without an anchor.
		show();
		return true;
	}

	public boolean onTrackballEvent(MotionEvent ev) {
		show();
		return false;
	}

	/**
	 * Moves selectedIndex one step and refreshes the wheel, returning early at either end. With 3
	 * items, index 2 and DPAD_DOWN fail the 2 < 2 check, so nothing changes. The scroll direction
	 * is false for up and true for down. Other key codes change nothing but still refresh.
	 */
	public void setOnKeyDown(int equipment) {
		boolean scroll = true;
		switch (equipment) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (selectedIndex > 0) {
				selectedIndex--;
				scroll = false;
				wheelView.setScrollDirection(scroll);
			} else
				return;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (selectedIndex < adapter.getItems().size() - 1) {
				selectedIndex++;
				scroll = true;
				wheelView.setScrollDirection(scroll);
			} else
				return;
		}
		wheelView.setSelectionTo(selectedIndex);
		wheelView.refresh();
		adapter.notifyDataSetChanged();
	}

	public void setAnchorView(View view) {
		// The layout-change listener moves from the old anchor to the new one, so only one anchor
		// is watched.
		if (anchorView != null)
			anchorView.removeOnLayoutChangeListener(layoutChangeListener);
		anchorView = view;
		if (anchorView != null)
			anchorView.addOnLayoutChangeListener(layoutChangeListener);
		// The content is rebuilt on every call: old children are removed and adjust_menu is
		// inflated at the category_menu_width size with full height.
		int width = context.getResources().getDimensionPixelSize(
				R.dimen.category_menu_width);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				width, FrameLayout.LayoutParams.MATCH_PARENT);
		removeAllViews();
		LayoutInflater ll = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = ll.inflate(R.layout.adjust_menu, this, false);
		initViews(contentView);
		addView(contentView, frameParams);
	}
}
