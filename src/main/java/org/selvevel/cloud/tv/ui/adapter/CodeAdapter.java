/*
 * Lists Code entries by their cid, one reused row each; the row at selectedPosition gets the
 * focused background and every other row the plain one.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.selvevel.cloud.tv.R;
import org.selvevel.usercenter.JNIRenterixUtils.Code;

/**
 * Top-up codes of the signed-in account, one row per code; the chosen row is marked.
 */
public final class CodeAdapter extends ContextArrayAdapter<Code> {
	/**
	 * -1 matches no position, so no row is marked until a position is set.
	 */
	private int selectedPosition = -1;

	public CodeAdapter(Context context) {
		super(context);
	}

	public final void setCodes(Code[] codes) {
		// Arrays.asList returns a fixed-size list backed by the array, whose addAll throws, so
		// addData can't extend it; pass a new array here instead.
		setItems(Arrays.asList(codes), true);
	}

	@Override
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_bind_card, parent, false);
		}
		TextView codeView = (TextView) convertView.findViewById(R.id.tvCardNum);
		codeView.setText(items.get(position).cid);
		convertView.setBackgroundResource(selectedPosition == position
				? R.drawable.local_service_item_bg_f
				: R.drawable.my_videos_menu_item_bg);
		return convertView;
	}
}
