/*
 * Builds and drives the top-level list of player settings shown in a wheel, and reports some
 * highlight changes to a listener. populateMenu fills the item labels. setupWindow turns the
 * highlighted label back into a numeric code by comparing it with string resources, and both
 * setOnKeyDown and updateVisibility branch on that code. A task on the shared handler is posted
 * 5000 ms after showing and is re-posted on every key while showing. The show flag is set by
 * pauseAutoHide and cleared by resumeAutoHide; while it is true, hideController does nothing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;

public class MediaSettingController extends BaseMediaController {

	private IndexCallback menuListener;
	private List<String> items = new ArrayList<String>();
	/**
	 * While true, hideController returns without hiding; showController and resumeAutoHide set it
	 * back to false.
	 */
	boolean show;
	private Runnable hideRunnable = new DeferredShowTask(this);

	public MediaSettingController(Context context) {
		super(context);
		this.layoutMode = 1;
	}

	public MediaSettingController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void bindViews(View contentView) {
		super.bindViews(contentView);
	}

	/**
	 * Items are added in a fixed order that differs from the parameter order: audio and subtitle,
	 * chapter, display, source, then the hasExtraA, hasExtraB and hasExtraC entries, and advanced
	 * last. With every flag false the list is display, source, advanced.
	 */
	public final void populateMenu(boolean hasChapters, boolean hasAudio,
	   boolean hasExtraA, boolean hasExtraC, boolean hasExtraB)
	{
		// Cleared first so that repeated calls rebuild the list instead of appending to it.
		items.clear();
		if (hasAudio) {
			items.add(context.getString(R.string.player_setting_audio));
			items.add(context.getString(R.string.player_setting_subtitle));
		}
		if (hasChapters)
		items.add(context.getString(R.string.player_setting_chapter));
		items.add(context.getString(R.string.player_mediasetting_display));
		items.add(context.getString(R.string.player_mediasetting_source));
		if (hasExtraA) {
			items.add(context.getString(R.string.sr_setting));
		}

		if(hasExtraB) {
			items.add(context.getString(R.string.player_mediasetting_danmu_show));
		}

		if(hasExtraC) {
			items.add(context.getString(R.string.player_mediasetting_danmu_setting));
		}

		items.add(context.getString(R.string.player_setting_advanced));
		adapter.setData(items, true);
	}

	@Override
	public final void showController(int timeout) {
		super.showController(timeout);
		updateVisibility();
		// Resetting show here means a pause requested before this show no longer blocks hiding.
		show = false;
		handler.postDelayed(hideRunnable, 5000);
	}

	@Override
	public final void hideController() {
		if (!show) {
			handler.removeCallbacks(hideRunnable);
			super.hideController();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any pending task is cancelled first and re-posted only while showing, so each key
		// restarts the 5000 ms countdown and keys after hiding leave nothing pending.
		handler.removeCallbacks(hideRunnable);
		if (showing) {
			handler.postDelayed(hideRunnable, 5000);
			int keyCode = event.getKeyCode();
			// Only the first ACTION_DOWN of a press moves the selection; held-key repeats and
			// key-ups go straight to super.
			boolean flag = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
			if(flag)
			{
				if(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
					setOnKeyDown(keyCode, adapter, adapter.getData().size());
					updateVisibility();
					return super.dispatchKeyEvent(event);
				}

				// Right opens the highlighted item through the wheel's click path, and the key is
				// consumed even when no position is selected.
				if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && wheelView != null)
				{
					int i = wheelView.getCurrentPosition();
					if(i >= 0)
					{
						WheelView wheelview = wheelView;
						adapter.getItemId(i);
						wheelview.clickItem(i);
					}
					return true;
				}
			}
			return super.dispatchKeyEvent(event);
		}

		// While not showing, every key is swallowed.
		return true;
	}

	@Override
	public void setOnKeyDown(int keyCode, BaseAdapter adapter, int count) {
		super.setOnKeyDown(keyCode, adapter, count);
		int windowType = setupWindow();
		// Display (3), source (4) and sr (8) are reported as soon as they are highlighted, without
		// a click.
		if ((windowType == 3 || windowType == 4 || windowType == 8) && menuListener != null)
		{
			menuListener.onIndexSelected(windowType);
		}
	}

	/**
	 * Compares the selected label against each string resource in turn, and the first match
	 * decides the code; labels that match nothing give 7.
	 */
	public final int setupWindow() {
		Resources res = getResources();
		String title = getSelectedItem();
		if (res.getString(R.string.player_setting_audio).equals(title)) {
			return 0;
		}
		if (res.getString(R.string.player_setting_subtitle).equals(title)) {
			return 1;
		}
		if (res.getString(R.string.player_setting_chapter).equals(title)) {
			return 2;
		}
		if (res.getString(R.string.player_mediasetting_display).equals(title))
			return 3;
		if (res.getString(R.string.player_mediasetting_source).equals(title))
			return 4;
		if (res.getString(R.string.player_mediasetting_danmu_show).equals(title))
			return 5;
		if (res.getString(R.string.player_mediasetting_danmu_setting).equals(title))
			return 6;
		if (res.getString(R.string.sr_setting).equals(title))
			return 8;
		if (res.getString(R.string.asr_setting).equals(title))
			return 9;
		if (res.getString(R.string.player_setting_advanced).equals(title))
			return 10;
		return 7;
	}

	public final void updateVisibility() {
		int windowType = setupWindow();
		// The indicator image shows for chapter, display, source, both danmu entries and sr;
		// audio, subtitle, advanced and unmatched labels hide it.
		switch (windowType) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 8:
			imageView.setVisibility(View.VISIBLE);
			break;

		default:
			imageView.setVisibility(View.GONE);
			break;
		}
	}

	public void setOnMenuItemSelectedListener(IndexCallback listener) {
		menuListener = listener;
	}

	/**
	 * Blocks hideController and cancels the pending task until resumeAutoHide, which restarts a
	 * full 5000 ms wait.
	 */
	public final void pauseAutoHide() {
		show = true;
		handler.removeCallbacks(hideRunnable);
	}

	public void setShow(boolean flag) {
		show = flag;
	}

	public final void resumeAutoHide() {
		show = false;
		handler.postDelayed(hideRunnable, 5000);
	}

	/**
	 * Clears everything queued on the handler, not just this class's task, and drops the listener.
	 */
	public final void release() {
		handler.removeCallbacksAndMessages(null);
		menuListener = null;
	}
}
