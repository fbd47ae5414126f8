/*
 * Lists online subtitle files by name and gives the focused row a highlight background. The row
 * whose download URL equals the chosen URL shows either a progress bar or a check icon, depending
 * on the loading flag. setSelectedPosition and setSelectedUrl refresh the list, while setLoading
 * only stores the flag, so a refresh must follow before it shows.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jsonrpc.api.call.model.VidOnMeMode.OnlineSubtitleListFileList;
import org.selvevel.cloud.tv.R;

/**
 * 字幕文件列表适配器
 */
public final class SubtitleFileAdapter extends ContextArrayAdapter<OnlineSubtitleListFileList> {
	private String selectedUrl;
	private boolean loading;
	private int selectedPosition = -1;

	public SubtitleFileAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置焦点位置
	 * 
	 * @param position
	 *            新坐标
	 */
	@Override
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * 新的字幕资源已经选取
	 * 
	 * @param url
	 *            字幕URL
	 */
	public void setSelectedUrl(String url) {
		selectedUrl = url;
		notifyDataSetChanged();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubtitleFileViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.online_subtitle_child_item, null);
			holder = new SubtitleFileViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tvFileName);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.dialog_progress_item);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.onlinesubtitle_file_arrow);
			convertView.setTag(holder);
		} else {
			holder = (SubtitleFileViewHolder) convertView.getTag();
		}

		// The focused row gets the wheel_val background, and every other row is reset to the
		// transparent one, which recycled views need.
		convertView.setBackgroundResource((selectedPosition == position) ? R.drawable.wheel_val
				: R.drawable.tranaparent);

		String title = items.get(position).name;
		String url = items.get(position).downloadurl;
		// An empty or null name is shown as "/".
		if (TextUtils.isEmpty(title)) {
			title = "/";
		}

		holder.title.setText(title);

		// A null URL never matches, even when selectedUrl is also null; every row that does not
		// match hides both indicators.
		if (url != null && url.equals(selectedUrl)) {
			if (loading) {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.checkIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
