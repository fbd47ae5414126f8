/*
 * Fills the second-level settings wheel with the options for one chosen category, such as display
 * modes, subtitle and audio tracks, chapters or quality levels, and marks the active one. Each
 * show method follows the same order: reset the adapter state and checked position, build labels
 * from string arrays and the ICorePlayerSetting source, set the data, reattach the adapter, scroll
 * to the top, then select the active row and store it in selectedIndex, which getSelectedItem
 * reads. Subtitle labels are cached in items by initSubtitleData and must be built before
 * showSubtitleList runs. The handler task is posted 5000 ms after showing and restarted on each
 * key while showing.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.util.ArrayHelper;
import org.selvevel.player.controller.ICorePlayerSetting;
import renterix.me.vms.lib.util.AppLogger;

public class MediaSettingDetailController extends BaseMediaController {

	private List<String> items = new ArrayList<String>();
	private ICorePlayerSetting playerSetting;
	private boolean isSubtitle = false;

	public MediaSettingDetailController(Context context) {
		super(context);
		layoutMode = 2;
	}

	public MediaSettingDetailController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void bindViews(View contentView) {
		super.bindViews(contentView);
	}

	public void setMediaPlayerSetting(ICorePlayerSetting playerSetting) {
		this.playerSetting = playerSetting;
	}

	public void setIsSubtitle(boolean flag) {
		isSubtitle = flag;
	}

	/**
	 * Starts from the video_def_value array and replaces its first entry with the enable or
	 * disable label, so the array needs at least one entry. selectedPosition is used as given,
	 * with no range check.
	 */
	public final void showAudioOptions(boolean isEnabled, int selectedPosition)
	{
		adapter.resetState();
		adapter.clearCheckedPosition();
		Object obj = ArrayHelper.toArrayList(context.getResources().getStringArray(R.array.video_def_value));
		Resources resources = context.getResources();
		String s = resources.getString(R.string.sr_setting_enable);
		String s1 = resources.getString(R.string.sr_setting_disable);
		((List) (obj)).remove(0);
		if(isEnabled)
			((List) (obj)).add(0, s);
		else
			((List) (obj)).add(0, s1);
		adapter.setData(((List) (obj)), false);
		wheelView.setAdapter(adapter);
		selectedIndex = selectedPosition;
		wheelView.setFinalY(0);
		wheelView.setSelection(selectedPosition);
	}

	/**
	 * Refreshes the check mark and selection from the player's display mode without rebuilding the
	 * list, so it fits only after showDisplayModeList has loaded the mode labels.
	 */
	public final void setupWindow() {
		int curMode = playerSetting.getDisplayMode();
		adapter.setCheckedPosition(curMode);
		adapter.notifyDataSetChanged();
		wheelView.setFinalY(0);
		wheelView.setSelection(curMode);
		selectedIndex = curMode;
	}

	public final void showDisplayModeList() {
		adapter.resetState();
		adapter.clearCheckedPosition();
		// The display mode value is used directly as an index into player_display_mode, so its
		// values must line up with that array's order.
		int curMode = playerSetting.getDisplayMode();
		List<String> list = ArrayHelper.toArrayList(context.getResources()
				.getStringArray(R.array.player_display_mode));
		adapter.setCheckedPosition(curMode);
		adapter.setData(list, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(curMode);
		selectedIndex = curMode;
	}

	public final void clearItems() {
		items.clear();
	}

	public final void initSubtitleData() {
		int scount = playerSetting.getSubtitleCount(false);
		// The cache is kept only when its size equals scount plus the four fixed entries. Only the
		// count is compared, so renamed tracks with the same count keep their old labels. Any
		// other size clears the cache before rebuilding.
		if(items.size() != 0 && items.size() == scount + 4)
			return;
		if(items.size() != scount + 4)
			clearItems();
		AppLogger.log((new StringBuilder("initLocalSubitleData -- count")).append(
				scount).toString());
		Object obj = ArrayHelper.toArrayList(context.getResources().getStringArray(
				R.array.subtitle_setting_array));
		for (int i = 0; i < scount; i++) {
			String title = playerSetting.getSubtitleName(i);
			// Unnamed tracks get a placeholder from their 1-based number: track index 0 gives
			// Unknown 001, 11 gives Unknown 012, and 99 gives Unknown 100.
			if (TextUtils.isEmpty(title)) {
				// pad the 1-based number to three digits
				if (i + 1 > 99)
					((List) (obj)).add((new StringBuilder()).append("Unknown ")
							.append(i + 1).toString());
				else if (i + 1 > 9)
					((List) (obj)).add((new StringBuilder()).append(
							"Unknown 0").append(i + 1).toString());
				else
					((List) (obj)).add((new StringBuilder()).append(
							"Unknown 00").append(i + 1).toString());
			} else {
				((List) (obj)).add(title);
			}
			AppLogger
					.log((new StringBuilder("initLocalSubitleData -- name")).append(
							title).toString());
		}
			// The fixed array entries come first, then one label per track, so track i sits at
			// list index i + 4.
			items.addAll(((List) (obj)));
	}

	public final void showSubtitleList() {
		adapter.resetState();
		adapter.clearCheckedPosition();
		boolean visible = playerSetting.getSubtitleVisible();
		int count = playerSetting.getSubtitleCount(false);
		int current = playerSetting.getCurrentSubtitle(-1);
		AppLogger.log((new StringBuilder("showSubtitle count")).append(count)
				.append(" currentSubtitle").append(current).toString());
		// The checked row is the current track shifted past the four fixed entries when subtitles
		// are visible and tracks exist, and row 3 otherwise. Example: visible, 2 tracks, current 1
		// gives row 5.
		int opt = visible && count > 0 ? current + 4 : 3;
		adapter.setCheckedPosition(opt);
		adapter.setData(items, false);
		wheelView.setAdapter(adapter);
		if (visible && count > 0 ) {
			wheelView.setFinalY(0);
			wheelView.setSelection(current + 4);
			selectedIndex = current + 4;
		} else {
			wheelView.setFinalY(0);
			wheelView.setSelection(3);
			selectedIndex = 3;
		}
	}

	public final void showChapterList() {
		adapter.resetState();
		adapter.clearCheckedPosition();
		int count = playerSetting.getChapterCount();
		int current = playerSetting.getCurrentChapter();
		String s1 = context.getString(R.string.player_setting_chapter);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			list.add( s1 + " " + (i+1));
		}
		// getCurrentChapter is treated as 1-based, so chapter 3 checks and selects row 2; labels
		// are the chapter string followed by a 1-based number.
		adapter.setCheckedPosition(current - 1);
		adapter.setData(list, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(current - 1);
		selectedIndex = current - 1;
	}

	public final void showAudioList() {
		adapter.resetState();
		adapter.clearCheckedPosition();
		int count = playerSetting.getAudioStreamCount();
		int current = playerSetting.getCurrentAudioStream(-1);
		AppLogger.log("local audio current" + current);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			String s = playerSetting.getAudioSreamName(i);
			if (TextUtils.isEmpty(s)) {
				// pad the 1-based number to three digits
				if (i + 1 > 99)
					list.add((new StringBuilder()).append("Unknown ")
							.append(i + 1).toString());
				else if (i + 1 > 9)
					list.add((new StringBuilder()).append("Unknown 0")
							.append(i + 1).toString());
				else
					list.add((new StringBuilder()).append("Unknown 00")
							.append(i + 1).toString());
			}
			else
			{
				list.add(s);
			}
			AppLogger
					.log((new StringBuilder("local audio ")).append(s)
							.toString());
		}

		// With no audio streams the list gets a single asr_setting_disable row, so an empty stream
		// list still shows one row.
		if (count == 0) {
			String s2 = context.getResources().getString(R.string.asr_setting_disable);
			list.add(s2);
		}
		// The stream index from getCurrentAudioStream(-1) is used unchanged as the checked row,
		// the selection and selectedIndex.
		adapter.setCheckedPosition(current);
		adapter.setData(list, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(current);
		selectedIndex = current;
	}

	public final int getSubtitleCount() {
		return playerSetting.getSubtitleCount(false);
	}

	@Override
	public final String getSelectedItem() {
		// Reads the row stored by the last show method, so selectedIndex must lie within the
		// current data.
		return adapter.getData().get(selectedIndex);
	}

	public void setParentSelectString(int position)
	{
		adapter.setViewMode(position);

	}

	public void setCheckedPosition(int position)
	{
		adapter.setCheckedPosition(position);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// While hidden, every key is swallowed and no task is re-posted; while showing, each key
		// restarts the 5000 ms wait.
		handler.removeCallbacks(hideRunnable);
		if (!showing)
			return true;
		handler.postDelayed(hideRunnable, 5000);
		int keyCode = event.getKeyCode();
		boolean flag = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		if(keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			// Only the first ACTION_DOWN moves the selection, and every key, up/down or not, then
			// goes to super.
			if(flag)
				setOnKeyDown(keyCode, adapter, adapter.getData().size());
			return super.dispatchKeyEvent(event);
		} else
		{

			return super.dispatchKeyEvent(event);
		}
	}

	public final void showQualityList(List<String> def, String resolution, String bitrateAuto, String bitrate) {
		// Copies def so that relabelling the auto row leaves the caller's list unchanged.
		List<String> list = new ArrayList<>(def.size());
		list.addAll(def);
		int selectPosition = 0;

		adapter.resetState();
		adapter.clearCheckedPosition();
		// original selects row 1 and auto selects row 0; all other values are matched by label.
		if ("original".equals(resolution)) {
			selectPosition = 1;
		} else if ("auto".equals(resolution)) {
			selectPosition = 0;
			String desc = list.get(selectPosition);
			// Falls back to 4000 when bitrateAuto is not a number, null included, since
			// Integer.parseInt throws NumberFormatException for both.
			int bitrateAutoL = 4000;
			try {
				bitrateAutoL = Integer.parseInt(bitrateAuto);
			} catch (NumberFormatException e) {}
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			float bitrateAutoF = ((float)bitrateAutoL/1000);
			String bitrateAutoString = decimalFormat.format(bitrateAutoF);

			String finalBitrateAuto = "";
			// Whole thousands print without decimals and others with one: 4000 gives 4Mbps and
			// 2500 gives 2.5Mbps. Values below 1000 are rewritten in Kbps, so 800 gives 800Kbps.
			if ((bitrateAutoL % 1000) == 0) {
				finalBitrateAuto = finalBitrateAuto + (bitrateAutoL / 1000);
			} else {
				finalBitrateAuto += bitrateAutoString;
			}

			if (bitrateAutoL >= 1000) {
				finalBitrateAuto += "Mbps";
			} else {
				finalBitrateAuto = bitrateAutoL + "Kbps";
			}
			list.set(selectPosition, desc + " " + finalBitrateAuto);
		} else {
			// Maps resolution keys to the label prefix used in def; unknown keys are kept as
			// given.
			if ("fullhd".equals(resolution)) {
				resolution = "1080P";
			} else if ("hd".equals(resolution)) {
				resolution = "720P";
			} else if ("sd".equals(resolution)) {
				resolution = "480P";
			}

			boolean isFind = false;
			// Only 1500 gets a fractional label. Other bitrates are integer-divided, so 2500 gives
			// 2Mbps, and a non-numeric bitrate throws NumberFormatException out of this method.
			if ("1500".equals(bitrate)) {
				bitrate = "1.5Mbps";
			} else {
				bitrate = Integer.parseInt(bitrate)/1000 + "Mbps";
			}
			for (int i = 0; i < list.size(); ++i) {
				String desc = list.get(i);
				// Looks for an exact label such as 1080P 4Mbps; if none matches, the first row is
				// selected.
				if (desc.equals(resolution + " " + bitrate)) {
					selectPosition = i;
					isFind = true;
					break;
				}
			}

			if (!isFind) {
				selectPosition = 0;
			}
		}

		adapter.setCheckedPosition(selectPosition);
		adapter.setData(list, false);
		wheelView.setAdapter(adapter);
		wheelView.setFinalY(0);
		wheelView.setSelection(selectPosition);
		selectedIndex = selectPosition;
	}

	/**
	 * Posted on the handler 5000 ms after showController and re-posted by each key while showing;
	 * hideController and release cancel it.
	 */
	private Runnable hideRunnable = new DetailRefreshTask(this);

	/**
	 * Told after the list has hidden itself; null unless one is set.
	 */
	OnRefreshListener refreshListener;

	interface OnRefreshListener {
		void onRefresh();
	}

	@Override
	public final void showController(int timeout) {
		super.showController(timeout);
		handler.postDelayed(hideRunnable, 5000);
	}

	@Override
	public final void hideController() {
		handler.removeCallbacks(hideRunnable);
		super.hideController();
	}

	/**
	 * Clears all handler work and sets items to null, so methods that touch items throw
	 * NullPointerException after this.
	 */
	public final void release() {
		handler.removeCallbacksAndMessages(null);
		playerSetting = null;
		items.clear();
		items = null;
	}
}
