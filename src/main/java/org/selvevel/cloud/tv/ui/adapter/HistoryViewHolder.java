/*
 * Holds the child views of one play-history cell. HistoryAdapter fills it once when the cell is
 * inflated and reads it back from the view tag when the cell is reused.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 播放历史UI持有者
 */
public final class HistoryViewHolder {
	// 海报
	public ImageView poster;

	// 标题
	public TextView titleView;

	// 时间(已看/总时间)
	public TextView timeView;

	// 进度条
	public ProgressBar progressBar;
	
	public ImageView statusIcon;
	public ImageView badgeIcon;
	public RelativeLayout container;

	final HistoryAdapter adapter;

	public HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
