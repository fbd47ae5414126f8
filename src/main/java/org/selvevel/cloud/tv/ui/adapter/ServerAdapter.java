/*
 * Lists media servers with a title, icon, check mark and progress spinner, and shows which one is
 * connected. getView reads each server's state from ServerManager.connectionStates under a key
 * built from its name and host. A connected server gets the check, the connected icon and a
 * disabled row, and becomes the only entry in checkedPositions. selectItem and markLocalSelected
 * set that entry from outside. enterSelectionMode makes the checked row show a spinner instead of
 * its check, and setSelectedPosition picks which row gets the focused background. Only
 * setSelectedPosition asks for a redraw.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.server.KeyUtils;
import renterix.me.vms.lib.util.ServerManager;

public final class ServerAdapter extends ContextArrayAdapter<MediaSource> {
	private boolean selectionMode = false;
	/**
	 * A value of -1 gives no row the focused background.
	 */
	private int selectedPosition = -1;
	/** Rows of the server being connected; getView keeps only the connected one. */
	final Set<Integer> checkedPositions = new HashSet<Integer>();

	public ServerAdapter(Context context) {
		super(context);
	}

	/** Checks the row of the server being switched to, in place of any other. */
	public final void selectItem(int position) {
		checkedPositions.clear();
		checkedPositions.add(position);
	}

	/** The local server was chosen: no row of the list stays checked. */
	public final void markLocalSelected() {
		checkedPositions.clear();
	}

	/**
	 * Neither mode method asks for a redraw, so the spinner appears or disappears only when the
	 * rows are next bound.
	 */
	public final void enterSelectionMode() {
		this.selectionMode = true;
	}

	public final void exitSelectionMode() {
		this.selectionMode = false;
	}

	@Override
	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ServerHolder holder = null;

		if (null == convertView) {
			holder = new ServerHolder(this);
			View rowView = inflater.inflate(R.layout.my_videos_media_item, parent, false);
			holder.iconView = (ImageView) rowView.findViewById(R.id.media_server_image);
			// The layout's default icon is stored on the view under its own id, so a row that is
			// no longer connected can restore it after the connected icon replaced it.
			holder.iconView.setTag(R.id.media_server_image, holder.iconView.getDrawable());
			holder.titleView = (TextView) rowView.findViewById(R.id.media_server_name);
			holder.checkView = (ImageView) rowView.findViewById(R.id.media_server_selected);
			holder.progressView = (ProgressBar) rowView.findViewById(R.id.media_server_loading);
			rowView.setTag(holder);
			convertView = rowView;
		} else {
			holder = (ServerHolder) convertView.getTag();
		}

		MediaSource mediaSource = items.get(position);
		String userName = mediaSource.getUsername();
		String mediaSourceTitle = mediaSource.getName();
		// The trimmed user name is used only in the "vms-box" comparison below.
		String mInputUsername = userName;
		if (!TextUtils.isEmpty(userName)) {
			mInputUsername = userName.trim();
		}

		// The bracketed part of the title shows "localhost" for this device, otherwise the host address
		if (mediaSource.getHost().equals(VMTVApp.getInstance().getLocalAddress())) {
			// Keeps the title up to and including its last "(" and appends "localhost)", so "Den
			// (old)" becomes "Den (localhost)". A title with no "(" becomes just "localhost)".
			mediaSourceTitle = mediaSourceTitle.substring(
					0,
					mediaSourceTitle.lastIndexOf("(") + 1) + "localhost)";
		} else if (mediaSourceTitle.lastIndexOf(")") - mediaSourceTitle.lastIndexOf("(") == 1
				|| ((mediaSourceTitle.contains("localhost") && !mediaSource.getHost().equals(VMTVApp.getInstance().getLocalAddress())) || "vms-box".equals(mInputUsername))) {
			// The bracket is refilled with the host when the brackets are empty, when the title
			// says localhost but the host is not this device, or when the trimmed user name is
			// "vms-box". For example, "Den ()" with host h becomes "Den (h)".
			mediaSourceTitle = mediaSourceTitle.substring(
					0,
					mediaSourceTitle.lastIndexOf("(") + 1) + mediaSource.getHost() + ")";
		}

		holder.titleView.setText(mediaSourceTitle);

		Map<String, Boolean> connectionStateMap = ServerManager.connectionStates;
		// The key is built from the unmodified name and host, not from the rewritten title.
		String serverKey = KeyUtils.toKey(mediaSource.getName() + "-" + mediaSource.getHost());
		holder.progressView.setVisibility(View.GONE);

		holder.checkView.setVisibility(View.INVISIBLE);
		Boolean isActive = connectionStateMap.get(serverKey);
		// A missing entry counts as not connected.
		if (isActive != null && isActive) {
			// Each connected row replaces the set's contents, so after a full pass only the last
			// connected row that was bound stays checked.
			checkedPositions.clear();
			checkedPositions.add(position);
			holder.checkView.setTag(Boolean.valueOf(Boolean.parseBoolean("true")));
			holder.checkView.setVisibility(View.VISIBLE);
			// The connected row is disabled, and every other row is re-enabled, because recycled
			// rows may carry either state.
			convertView.setEnabled(false);
			holder.iconView.setImageResource(R.drawable.local_network_serve_connected);
		} else {
			holder.checkView.setTag(Boolean.valueOf(Boolean.parseBoolean("false")));
			holder.checkView.setVisibility(View.INVISIBLE);
			convertView.setEnabled(true);
			holder.iconView.setImageDrawable((Drawable) holder.iconView.getTag(R.id.media_server_image));
		}
		
		// This runs after the connection check, so a row placed in the set by selectItem but not
		// yet connected also gets the selected backgrounds and, in selection mode, the spinner.
		if (checkedPositions.contains(position)) {
			if (selectionMode) {
				holder.checkView.setVisibility(View.GONE);
				holder.progressView.setVisibility(View.VISIBLE);
			} else {
				holder.progressView.setVisibility(View.GONE);
			}
			convertView.setBackgroundResource(selectedPosition == position
					? R.drawable.bg_server_selected_fcous
					: R.drawable.bg_server_selected_nomal);
		} else {
			convertView.setBackgroundResource(selectedPosition == position
					? R.drawable.local_service_item_bg_f
					: R.drawable.my_videos_menu_item_bg);
		}

		return convertView;
	}
}
