/*
 * Fills play-history grid cells from HistoryRecord items with a title, a watched/total time line,
 * a progress bar and a scaled thumbnail. Records of type 4 also get season and episode in the
 * title. Position and duration arrive as strings of seconds; they are trimmed, defaulted to "0"
 * and converted to milliseconds for TimeUtils and the progress bar.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jsonrpc.api.call.model.VideoModel.HistoryRecord;
import jsonrpc.api.util.ImageUrls;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.TimeUtils;
import org.selvevel.cloud.tv.R;

/**
 * 历史播放界面适配器
 */
public final class HistoryAdapter extends ViewTypedAdapter<HistoryRecord> {
	public HistoryAdapter(Context context) {
		super(context, 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryRecord record = (HistoryRecord) getItem(position);
		HistoryViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_play_history_item, null);
			holder = new HistoryViewHolder(this);
			holder.poster = (ImageView) convertView
					.findViewById(R.id.video_layout);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.video_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_horizontal);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.layout_white_store);
			holder.badgeIcon = (ImageView) convertView
					.findViewById(R.id.layout_black_store);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.img_layout);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		String season;
		String episode;
		// Season and episode are zero-padded to two digits: season 3 becomes "03" and 12 stays
		// "12", which gives a title such as "Name S03-E07" below.
		if (record.season < 10) {
			season = "0" + record.season;
		} else {
			season = record.season + "";
		}
		if (record.episode < 10) {
			episode = "0" + record.episode;
		} else {
			episode = record.episode + "";
		}
		if (record.type == 4) {
			holder.titleView.setText(record.title + "　S" + season + "-E" + episode);
		} else {
			holder.titleView.setText(record.title);
		}

		String last = record.lastPosition;
		// Drops any fractional part, so a position of "125.6" becomes "125" before it is parsed as
		// an integer.
		if (last.contains(".")) {
			last = last.substring(0, last.indexOf("."));
		}

		String length = record.duration;
		if (TextUtils.isEmpty(length)) {
			length = "0";
		}
		if (TextUtils.isEmpty(last)) {
			last = "0";
		}

		// A last position of "0", including one defaulted from an empty string, shows the
		// already-watched text instead of times.
		if ("0".equals(last)) {
			holder.timeView.setText(R.string.already_watch_over);
		} else {
			String lastTime = TimeUtils.formatDuration(Integer.valueOf(last).intValue() * 1000);
			String lengthTime = TimeUtils.formatDuration(Integer
					.valueOf(length).intValue() * 1000);
			int orange = context.getResources().getColor(
					R.color.c_fa7a00);

			// For last "125" and length "3600", the two parts are formatted from 125000 and
			// 3600000 milliseconds and joined with a slash; the orange span covers only the
			// watched part.
			SpannableStringBuilder sb = new SpannableStringBuilder(lastTime
					+ "/" + lengthTime);
			sb.setSpan(new ForegroundColorSpan(orange), 0, lastTime.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.timeView.setText(sb);
		}

		// Max and progress use the same millisecond scale, so the bar fills to last/length, for
		// example 125/3600 of its width; a "0" length gives a max of 0.
		holder.progressBar
				.setMax(Integer.valueOf(length).intValue() * 1000);
		holder.progressBar.setProgress(Integer.valueOf(last)
				.intValue() * 1000);

		String url = record.thumbnail;
		// The thumbnail URL is rewritten for the pixel width of the main_layout_510px dimension
		// before it is loaded.
		int width = context.getResources().getDimensionPixelOffset(R.dimen.main_layout_510px);
		url = ImageUrls.getScaledUrl(url, width);
		AppLogger.debug("播放历史界面：url=" + url);
		ImageLoader.getInstance().displayImage(url, holder.poster,
				imageOptions);

		return convertView;
	}

}
