/*
 * Abstract base for channel screens that keeps a request client with this controller as its
 * listener, the title and loading views, a file-item adapter and a list of ChannelItem records.
 * Subclasses implement loadChannels, and the fetching flag tells reconnect and releaseConnection
 * whether a request is still running. bindViews2 must run before addChannel or parseFormatVersion,
 * because both use the title view without a null check.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;
import jsonrpc.api.error.AuthException;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.ChannelItem;
import org.selvevel.cloud.tv.ui.adapter.ContextArrayAdapter;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.api.callback.ScanCallback;

public abstract class BaseChannelController extends AbstractController {

	protected LinearLayout loadingLayout;
	protected TextView titleView;
	protected ContextArrayAdapter<FileItem> channelAdapter;
	/**
	 * Only ever cleared in this class; reconnect and releaseConnection do anything only while it
	 * is true.
	 */
	protected boolean fetching;
	protected ScanCallback serviceClient;
	protected String channelPath;
	protected String channelTitle;
	protected String channelUrl;
	protected String channelName;
	protected List<ChannelItem> channelItems;

	public BaseChannelController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		serviceClient = VmsRequests.createClient(
				activity.getApplicationContext(), this);
	}

	public void initChannelList() {
		channelItems = new ArrayList<ChannelItem>();
	}

	public abstract void loadChannels();

	public void bindViews2(View root) {
		titleView = (TextView) root.findViewById(R.id.title);
		loadingLayout = (LinearLayout) root.findViewById(R.id.loading);
	}

	/**
	 * Only while a fetch is running does this cancel every pending request, clear the flag and
	 * build a new client from the application context. Otherwise the current client is kept.
	 */
	public final void reconnect() {
		if (fetching) {
			fetching = false;
			VmsRequests.cancelAll();
			serviceClient = VmsRequests.createClient(
					activity.getApplicationContext(), this);
			serviceClient.setListener(this);
		}
	}

	/**
	 * The record takes the trimmed title text, the stored path (a null or empty path becomes "/")
	 * and the stored channel title. It is dropped unless initChannelList or setChannelList has
	 * supplied a list first.
	 */
	public final void addChannel() {
		String title = titleView.getText().toString().trim();
		ChannelItem item = new ChannelItem();
		item.path = TextUtils.isEmpty(channelPath) ? "/" : channelPath;
		item.file = channelTitle;
		item.name = title;
		if (channelItems != null) {
			channelItems.add(item);
		}
	}

	public final void onLetterSelected(String letter) {
		channelUrl = letter;
	}

	public final void parseFormatVersion(String path) {
		channelName = path;
		titleView.setText(channelName);
	}

	/**
	 * Returns an empty string until bindViews2 has set the title view.
	 */
	public final String getTitleText() {
		return titleView == null ? "" : titleView.getText()
				.toString().trim();
	}

	public final void setChannelPath(String channelPath) {
		this.channelPath = channelPath;
	}

	public final void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public final void setChannelList(List<ChannelItem> list) {
		channelItems = list;
	}

	public final List<ChannelItem> getChannelList() {
		return channelItems;
	}

	public final List<FileItem> getAdapterItems() {
		return channelAdapter != null ? channelAdapter.getItems() : null;
	}

	public void updateItems(List<FileItem> list) {
		if (channelAdapter != null) {
			channelAdapter.setItems(list, true);
		}
	}

	@Override
	public final void showLoading() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void dismissLoadingDialog() {
		super.dismissLoadingDialog();
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike reconnect, this cancels requests but leaves fetching set and keeps the old client.
	 */
	public final void releaseConnection() {
		if (fetching) {
			VmsRequests.cancelAll();
		}
	}

	/**
	 * Only the two channel actions are handled here and other actions are ignored. API, auth and
	 * I/O failures all show the same message, while any other exception type only ends the loading
	 * state.
	 */
	@Override
	public final void onRequestError(Exception ex, final String action) {
		if ("getVmsChannelsList".equals(action)
				|| "getVmsChannelPlayUrl".equals(action)) {
			fetching = false;
			dismissLoadingDialog();
			if (ex instanceof ApiException) {
				showMessage(R.string.remote_control_fail);
			} else if (ex instanceof AuthException) {
				showMessage(R.string.remote_control_fail);
			} else if (ex instanceof IOException) {
				showMessage(R.string.remote_control_fail);
			}
		}
	}
}
