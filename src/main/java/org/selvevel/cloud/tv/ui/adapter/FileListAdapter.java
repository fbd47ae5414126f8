package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.FileEntry;

/**
 * Rows of the subtitle file chooser: the folder chain on the left, a folder's entries on the right.
 */
public final class FileListAdapter extends ContextArrayAdapter<FileEntry> {
	/**
	 * -1 matches no row, so no item is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public FileListAdapter(Context context) {
		super(context);
	}

	public void setList(List<FileEntry> list, boolean notify) {
		setItems(list, notify);
	}

	public List<FileEntry> getList() {
		return items;
	}

	public void setEntries(List<FileEntry> list, boolean notify) {
		setItems(list, notify);
	}

	public List<FileEntry> getEntries() {
		return items;
	}

	@Override
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.online_subtitle_item, null);
		}
		convertView.setBackgroundResource((selectedPosition == position) ? R.drawable.wheel_val
				: R.drawable.tranaparent);
		String text = items.get(position).name;
		// The file system root has an empty name; it is shown as a slash.
		((TextView) convertView.findViewById(R.id.tvFileName)).setText(TextUtils.isEmpty(text) ? "/" : text);
		return convertView;
	}
}
