/*
 * Shows a side drawer of options in its own panel window above an anchor view. The one-argument
 * constructor builds the translucent window, whose content is this view. setAnchorView then
 * inflates the drawer layout and binds the wheel, and it must run before showController, which
 * returns early without an anchor. Back, menu or left keys close the drawer through
 * hideController. The showing flag stops the window from being added or closed twice, and
 * controllerListener hears each change.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Method;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.OptionListAdapter;
import org.selvevel.cloud.tv.ui.view.wheel.WheelSelectListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;

public abstract class BaseMediaController extends FrameLayout {

	/**
	 * Prepares params for a top-left, full-height, translucent panel that lets outside touches
	 * pass through, then creates the window. showController fills in the width and position later.
	 */
	public BaseMediaController(Context context) {
		super(context);

		this.context = context;

		adapter = new OptionListAdapter(context);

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

	/**
	 * Inflation path: no window is created. contentView points at this view, so onFinishInflate
	 * binds the drawer children from the inflated layout.
	 */
	public BaseMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);

		contentView = this;

		this.context = context;
	}

	/**
	 * The ids must exist in view or the casts and setAdapter fail. The wheel shares the
	 * constructor's adapter, so getSelectedItem reads the items the wheel shows.
	 */
	protected void bindViews(View view) {
		wheelView = (WheelView) view.findViewById(R.id.video_setup_wheel);
		wheelView.setAdapter(adapter);

		drawerLayout = (DrawerLayout) view.findViewById(R.id.setting_drawer);
		overlayView = (ImageView) view.findViewById(R.id.drawer_overlay);
		imageView = (ImageView) view.findViewById(R.id.setting_detail_image);
	}

	@Override
	public void onFinishInflate() {
		if (null != contentView)
			bindViews(contentView);
	}

	public void setControllerListener(ControllerListener listener) {
		this.controllerListener = listener;
	}

	public void setOnItemClick(WheelSelectListener itemListener) {
		wheelView.setOnItemClickListener(itemListener);
	}

	/**
	 * Moves the layout listener from the old anchor to the new one. Each call then removes all
	 * children and inflates a fresh drawer, so earlier bound views are replaced. layoutMode 1 puts
	 * the content at the left edge; any other value shifts it right by one side bar width.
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
				R.dimen.side_bar_width);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				wid, FrameLayout.LayoutParams.MATCH_PARENT);

		removeAllViews();

		layoutParams.leftMargin = layoutMode == 1 ? 0
				: wid;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.drawer_menu, null);

		bindViews(contentView);
		addView(contentView, layoutParams);
	}

	/**
	 * Back, menu and left hide the controller on the first down only. Every event of those keys,
	 * including repeats and ups, is still reported as handled and never reaches children.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;

		int keyCode = event.getKeyCode();
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (uniqueDown)
				hideController();
			break;
		default:
			handled = super.dispatchKeyEvent(event);
			break;
		}

		return handled;
	}

	/**
	 * Keeps selectedIndex within 0..selectCount-1, and at either end it returns without scrolling.
	 * Example: with selectCount 3 and index 2, pressing down fails the test 2 < 2, so nothing
	 * moves. Other key codes skip the switch and re-apply the current selection.
	 */
	public void setOnKeyDown(int keyCode, BaseAdapter adapter, int selectCount) {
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
			if (selectedIndex < selectCount - 1) {
				selectedIndex++;
				wheelView.setScrollDirection(true);
			} else {
				return;
			}
			break;
		}
		wheelView.setSelectionTo(selectedIndex);
		wheelView.scrollToSelection();
	}

	/**
	 * 创建Window
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setupWindow() {
		// Builds a bare Window through the PolicyManager factory found by reflection, passing
		// false when the factory takes two parameters. The touch listener goes on the decor view,
		// which showController later adds to the window manager.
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

		// Descendants such as the wheel get focus first; the controller takes it only when none
		// can.
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	public void setWheelViewSelect(boolean bselect) {
		wheelView.setSelected(bselect);
	}

	public final void setOverlayVisible(boolean visible) {
		if (overlayView != null)
			overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Any touch tries to show the controller with a 5 ms drawer delay and consumes the event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showController(5);
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		showController(5);
		return false;
	}

	/**
	 * duration is the delay in milliseconds before DrawerOpenRunnable is run by the handler.
	 */
	public void showController(int duration) {
		if (showing || anchorView == null)
			return;

		if (wheelView != null)
			wheelView.requestFocus();

		int[] anchorLoc = new int[2];
		anchorView.getLocationOnScreen(anchorLoc);

		decorView.measure(MeasureSpec.makeMeasureSpec(anchorView.getWidth(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				anchorView.getHeight(), MeasureSpec.EXACTLY));
		// Widths are equal, so the centring term is 0 and x is the anchor's screen x. The decor is
		// measured exactly to the anchor height, so y normally lands on the anchor's top: at y 40
		// with height 600, 40 + 600 - 600 = 40.
		WindowManager.LayoutParams lp = layoutParams;
		lp.width = anchorView.getWidth();
		lp.x = anchorLoc[0] + (anchorView.getWidth() - lp.width) / 2;
		lp.y = anchorLoc[1] + anchorView.getHeight()
				- decorView.getMeasuredHeight();

		windowManager.addView(decorView, layoutParams);

		handler.postDelayed(new DrawerOpenRunnable(this), duration);
		showing = true;

		if (controllerListener != null) {
			controllerListener.show();
		}
	}

	/**
	 * Closes the drawer now and posts ViewRemoveRunnable 50 ms later. showing drops at once, so a
	 * repeat call during that delay returns early.
	 */
	public void hideController() {
		if ((anchorView == null) || !showing)
			return;

		handler.postDelayed(new ViewRemoveRunnable(this), 50);
		drawerLayout.closeDrawer(Gravity.START);
		showing = false;

		if (controllerListener != null) {
			controllerListener.hide();
		}
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(MediaSettingDetailController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(MediaSettingDetailController.class.getName());
	}

	/**
	 * Casts the adapter item at selectedIndex to String. The index is the one moved by
	 * setOnKeyDown, not read back from the wheel.
	 */
	public String getSelectedItem() {
		return (String) adapter.getItems().get(selectedIndex);
	}

	public void setFunctionType(int type) {
		functionType = type;
	}

	public final int getFunctionType() {
		return functionType;
	}

	protected ControllerListener controllerListener;
	protected WindowManager windowManager;
	protected View anchorView, decorView;
	protected OptionListAdapter adapter;
	protected OnLayoutChangeListener layoutChangeListener = new AnchorLayoutListener(
			this);
	protected OnTouchListener touchListener = new MediaTouchListener(this);
	protected Context context;
	protected WindowManager.LayoutParams layoutParams;
	protected final Handler handler = new Handler();
	protected Window window;
	protected boolean showing;
	protected WheelView wheelView;
	protected int selectedIndex = 0, layoutMode;
	protected View contentView;
	protected ImageView imageView;
	private ImageView overlayView;
	protected DrawerLayout drawerLayout;
	protected int functionType;

}
