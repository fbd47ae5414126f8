/*
 * Grid screen listing video sources from the server. initAdapter registers for app events and
 * creates the adapter, and it must run before bindViews3 attaches that adapter to the grid.
 * loadChannels then sends at most one request at a time under the loading flag, and
 * ChannelListCallback either fills the adapter or calls showEmptyView. Clicking an item opens the
 * channel list for its label and path, and the clear event empties the adapter.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel;
import jsonrpc.api.error.AuthException;
import jsonrpc.api.result.FileListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ChannelFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.ItemHolder;
import org.selvevel.cloud.tv.ui.fragment.ChannelListFragment;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ScanCallback;
import renterix.me.vms.lib.util.BitmapUtils;

public final class FileBrowserController extends GridBaseController implements
		AdapterView.OnItemClickListener, EventListener {

	ChannelFileAdapter channelAdapter;
	private ScanCallback serviceClient;
	/**
	 * The same callback object is passed to every request that loadChannels sends.
	 */
	AsyncLoadTask<FileListResult> refreshCallback = new ChannelListCallback(this);

	public FileBrowserController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		serviceClient = VmsRequests.createClient(activity,
				this);
	}

	public final void initAdapter() {
		VMTVApp.getInstance().addEventListener(this);
		channelAdapter = new ChannelFileAdapter(activity);
	}

	@Override
	public final void bindViews3(View root) {
		super.bindViews3(root);
		gridView.setAdapter(channelAdapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * Only while a load is running does this cancel every request and clear loading, so
	 * loadChannels can send again. It then builds a new client from the application context.
	 */
	public final void resumeLoad() {
		if (loading) {
			loading = false;
			VmsRequests.cancelAll();
			serviceClient = VmsRequests.createClient(
					activity.getApplicationContext(), this);
			serviceClient.setListener(this);
		}
	}

	public final void refreshAdapter() {
		if (channelAdapter != null) {
			channelAdapter.clearItems();
		}
	}

	/**
	 * Does nothing while a load is running, so repeated calls send one request until the callback
	 * or onRequestError clears loading.
	 */
	public final void loadChannels() {
		if (!loading) {
			showLoading();
			loading = true;
			hideStatus();
			serviceClient.onResult(refreshCallback, "addons://sources/video/?order=recent");
		}
	}

	public final List<ChannelsModel.FileItem> getChannelItems() {
		return channelAdapter != null ? channelAdapter.getItems() : null;
	}

	/**
	 * Puts the status area in the error state, state 2. It shows the status and error layouts with
	 * the connect-error title and check hint, hides progress and cancel, and loads the status icon
	 * bitmap. errorShown stays true until a non-empty result arrives.
	 */
	protected final void showEmptyView() {
		errorShown = true;
		state = 2;

		if (statusLayout != null) {
			statusLayout.setVisibility(View.VISIBLE);
		}
		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}

		if (titleText != null) {
			titleText.setText(activity.getResources().getString(R.string.connect_error));
		}
		if (titleText != null) {
			hintText.setText(activity.getResources().getString(R.string.check_hint));
		}

		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
		}
		if (cancelButton != null) {
			cancelButton.setVisibility(View.GONE);
		}

		if (statusIcon != null) {
			Bitmap bitmap = BitmapUtils.loadBitmap(activity,
					R.drawable.icon_wx_all);
			statusIcon.setImageBitmap(bitmap);
		}

	}

	/**
	 * Undoes highlightSelection on the last highlighted view: it hides the focus and detail
	 * overlays, ellipsizes the title in grey and plays the scale_anim_lowest animation.
	 */
	@Override
	protected final void clearSelection() {
		if (selectedView.getTag() instanceof ItemHolder) {
			ItemHolder holder = (ItemHolder) selectedView.getTag();
			holder.focusView.setVisibility(View.GONE);
			holder.detailView.setVisibility(View.GONE);
			holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
			holder.titleView.setTextColor(activity.getResources().getColor(
					R.color.mid_gray));
			Animation anim = AnimationUtils.loadAnimation(activity,
					R.anim.scale_anim_lowest);
			holder.iconView.startAnimation(anim);
		}
	}

	/**
	 * Shows the overlays, sets the title to marquee in white and plays the second scale animation.
	 * It stores the view so clearSelection can undo it, and views without an ItemHolder tag are
	 * ignored.
	 */
	@Override
	protected final void highlightSelection(View view) {
		if (view != null && view.getTag() instanceof ItemHolder) {
			ItemHolder holder = (ItemHolder) view.getTag();
			holder.focusView.setVisibility(View.VISIBLE);
			holder.detailView.setVisibility(View.VISIBLE);
			holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.titleView.setTextColor(activity.getResources().getColor(
					R.color.white));
			Animation anim = AnimationUtils.loadAnimation(activity,
					R.anim.scale_anim_lowest2);
			holder.iconView.startAnimation(anim);

			selectedView = view;
		}
	}

	@Override
	final void onGridScrolled(AbsListView view, int scrollState) {
	}

	public final void unregisterEvents() {
		VMTVApp.getInstance().removeEventListener(this);
	}

	@Override
	public final void activate() {
		super.activate();
	}

	@Override
	public final void deactivate() {
		super.deactivate();
	}

	/**
	 * Only the channel-list action resets loading. API and auth errors show the progress state,
	 * I/O errors show the empty view, and other exceptions show neither. The focus event is posted
	 * for every action.
	 */
	@Override
	public final void onRequestError(Exception ex, String action) {
		if ("getVmsChannelsList".equals(action)) {
			loading = false;
			dismissLoadingDialog();
			if (ex instanceof ApiException) {
				showProgress();
			} else if (ex instanceof AuthException) {
				showProgress();
			} else if (ex instanceof IOException) {
				showEmptyView();
			}
		}
		MiscUtils.postEvent("refresh_foucs_by_exception", null);
	}

	public static void reset() {
	}
	/**
	 * Opens ChannelListFragment inside FragmentManagerActivity and passes the clicked item's label
	 * and path. The position indexes the adapter's current items.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
								  int position, long id) {
		Intent i = new Intent(activity, FragmentManagerActivity.class);
		i.putExtra("fragment_name",
				ChannelListFragment.class.getName());
		ChannelsModel.FileItem item = getChannelItems().get(position);
		i.putExtra("intent_key_channel_title", item.label);
		i.putExtra("intent_key_channel_path", item.path);
		activity.startActivity(i);
	}

	/**
	 * The clear event resets the grid position and empties the adapter; any other event is
	 * ignored.
	 */
	@Override
	public void onEvent(Event event) {
		if ("clear_vms_data".equals(event.getName())) {
			resetPosition();
			channelAdapter.clearItems();
		}
	}
}
