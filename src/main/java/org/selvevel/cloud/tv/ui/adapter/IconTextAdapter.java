package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
			// Passing the parent with attachToRoot false applies its layout params without adding
			// the view.
			convertView = inflater.inflate(2130903181, parent,
					false);
			holder.hintIcon = (ImageView) convertView
					.findViewById(2131362366);
			holder.label = (TextView) convertView
					.findViewById(2131362473);
			holder.icon = (ImageView) convertView
					.findViewById(2131362296);
			convertView.setTag(holder);
		} else {
			holder = (IconTextViewHolder) convertView.getTag();
		}

		String s = items.get(position);

		// Only the first three rows get a fixed icon. Later rows keep whatever icon the recycled
		// view or the layout already had.
		switch (position) {
		case 0:
			holder.icon.setImageResource(2130837535);
			break;
		case 1:
			holder.icon.setImageResource(2130837531);
			break;
		case 2:
			holder.icon.setImageResource(2130837552);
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
