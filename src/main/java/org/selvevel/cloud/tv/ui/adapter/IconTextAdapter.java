/*
 * Shows a list of strings as rows, each with a label, an icon chosen by row position and a hint
 * icon that is always hidden. Rows are inflated from wheelview_item against the parent without
 * being attached, and their views are cached in an IconTextViewHolder tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;

/**
 * 图标文本适配器
 */
public final class IconTextAdapter extends ContextArrayAdapter<String> {
	public IconTextAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconTextViewHolder holder = null;

		if (convertView == null) {
			holder = new IconTextViewHolder();
			convertView = inflater.inflate(R.layout.wheelview_item, parent,
					false);
			holder.hintIcon = (ImageView) convertView
					.findViewById(R.id.item_arrow);
			holder.label = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_image);
			convertView.setTag(holder);
		} else {
			holder = (IconTextViewHolder) convertView.getTag();
		}

		String s = items.get(position);

		// Icons follow position, not text: rows 0, 1 and 2 get the delete-one, delete-all and
		// subtitle images, so the item order must match.
		switch (position) {
		case 0:
			holder.icon.setImageResource(R.drawable.btn_delete_one);
			break;
		case 1:
			holder.icon.setImageResource(R.drawable.btn_delete_all);
			break;
		case 2:
			holder.icon.setImageResource(R.drawable.btn_subtitle);
			break;

		default:
			break;
		}

		// 可以控制显示提示图标
		holder.hintIcon.setVisibility(View.INVISIBLE);
		holder.label.setText(s);

		return convertView;
	}
}
