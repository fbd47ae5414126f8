/*
 * Shows each episode as a short number label, padded to two digits and prefixed for special
 * entries. The label is marked selected at the position stored by setSelectedPosition, which also
 * asks for a redraw.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jsonrpc.api.call.model.VideoModel.EpisodeDetail;

import org.selvevel.cloud.tv.R;

public class EpisodeAdapter extends ContextArrayAdapter<EpisodeDetail> {
	public static final String TAG = EpisodeAdapter.class.getSimpleName();
	private int selectedPosition = -1;

	public EpisodeAdapter(Context context) {
		super(context);
	}

	@Override
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.episode_list_item, parent, false);
			holder = new EpisodeHolder(this);
			holder.label = (TextView) convertView
					.findViewById(R.id.episode_item_label);
			convertView.setTag(holder);
		} else {
			holder = (EpisodeHolder) convertView.getTag();
		}
		// Selection is set on every bind so a recycled label does not keep another row's selected
		// state.
		holder.label.setSelected(position == selectedPosition);
		EpisodeDetail episode = items.get(position);
		int episodeNumber;
		// An episode value of -1 switches to the specialNumber field, and the same test adds the
		// "D-" prefix below.
		if (episode.episode == -1) {
			episodeNumber = episode.specialNumber;
		} else {
			episodeNumber = episode.episode;
		}
		String episodeNumberStr;
		// Values below 10 get a leading zero: 7 becomes "07", 12 stays "12", and a special number
		// 3 ends up as "D-03".
		if (episodeNumber < 10) {
			episodeNumberStr = "0" + episodeNumber;
		} else {
			episodeNumberStr = "" + episodeNumber;
		}

		if (episode.episode == -1) {
			episodeNumberStr = "D" + "-" + episodeNumberStr;
		}

		holder.label.setText(episodeNumberStr);
		return convertView;
	}
}
