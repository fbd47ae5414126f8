/*
 * Shows one level of a channel folder tree in a zooming grid. loadChannels asks serviceClient for
 * the listing of channelTitle, and ChannelLoadTask appends the reply to channelAdapter; the
 * fetching flag blocks a second request while one is pending. Clicking a folder opens a new
 * ChannelListFragment with a breadcrumb and the current path list. Clicking a file fetches a
 * string through ChannelPathLoadTask. ChannelFocusListener and ChannelSelectListener share
 * focusedView with this class to move the highlight between cells.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel;
import jsonrpc.api.result.FileListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.ChannelItem;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.MediaPosterAdapter;
import org.selvevel.cloud.tv.ui.adapter.MediaPosterHolder;
import org.selvevel.cloud.tv.ui.fragment.ChannelListFragment;
import org.selvevel.cloud.tv.ui.view.ChannelItemZoomGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

/**
 * TV频道列表页面控制器。
 */
public final class ChannelListController extends BaseChannelController implements
		OnItemClickListener {

	/**
	 * When true, loadChannels skips addChannel.
	 */
	private boolean deferLoad;
	/**
	 * Both listeners check its descendant focusability; FOCUS_BLOCK_DESCENDANTS freezes highlight
	 * changes.
	 */
	FrameLayout gridContainer;
	ChannelItemZoomGridView channelGrid;
	/**
	 * One task instance is reused for every load.
	 */
	AsyncLoadTask<FileListResult> dataCallback = new ChannelLoadTask(
			this);
	/**
	 * The cell currently drawn highlighted, or null. Only applyFocusHighlight sets it; the
	 * listeners clear it.
	 */
	protected View focusedView;

	public ChannelListController(FragmentActivity activity, Handler messageHandler) {
		super(activity, messageHandler);
	}

	@Override
	public void initChannelList() {
		super.initChannelList();
		// Replaces the base adapter. Must run before bindViews2 so that the grid receives this
		// adapter.
		channelAdapter = new MediaPosterAdapter(activity);
	}

	@Override
	public void bindViews2(View view) {
		// Views are looked up only while titleView is still null. Later calls reapply the
		// listeners and adapter to the same grid.
		if(titleView == null){
			super.bindViews2(view);
			gridContainer = (FrameLayout) view.findViewById(R.id.content_container);
			channelGrid = (ChannelItemZoomGridView) view.findViewById(R.id.files_gridview);
		}	
		channelGrid.setSmoothScrollbarEnabled(true);

		channelGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Pauses image loading while the grid scrolls and flings.
		PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true, null);
		channelGrid.setOnScrollListener(listener);
		channelGrid.setOnFocusChangeListener(new ChannelFocusListener(this));
		channelGrid.setOnItemSelectedListener(new ChannelSelectListener(this));
		channelGrid.setAdapter(channelAdapter);
		channelGrid.setOnItemClickListener(this);
	}

	public void setDeferLoad(boolean defer) {
		this.deferLoad = defer;
	}

	@Override
	public void loadChannels() {

		// Ignores calls while a request is in flight. ChannelLoadTask.run resets fetching.
		if (fetching) {
			return;
		}

		if (!deferLoad) {
			addChannel();
		}

		showLoading();
		fetching = true;
		hideStatus();

		// The reply runs dataCallback, which appends to the adapter.
		serviceClient.onResult(dataCallback, channelTitle);
	}

	@Override
	public void updateItems(List<ChannelsModel.FileItem> channels) {

		List<ChannelItem> channelList = getChannelList();
		// The format version is parsed from the last entry's path. This is skipped for a null or
		// empty list.
		if (channelList != null && channelList.size() > 0) {
			parseFormatVersion(channelList.get(channelList.size() - 1).path);
		}

		if (channelAdapter != null) {
			channelAdapter.setItems(channels, true);
		}
		// Moves focus to the grid so the focus listener can highlight the selected cell.
		channelGrid.requestFocus();

	}

	@Override
	public void activate() {
		super.activate();
	}

	@Override
	public void deactivate() {
		super.deactivate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The click position indexes the adapter's item list directly.
		ChannelsModel.FileItem item = ((List<ChannelsModel.FileItem>) getAdapterItems())
				.get(position);
		List<ChannelItem> channelList = getChannelList();
		ArrayList<ChannelItem> tempArrayList = new ArrayList<ChannelItem>();
		// Copied into an ArrayList because putParcelableArrayListExtra requires that type.
		tempArrayList.addAll(channelList);

		if (item.isDirectory) {

			String t = titleView.getText().toString().trim();
			// Example: title "Movies" and label "Action" give "Movies > Action". A blank title
			// gives just "Action".
			String path = (TextUtils.isEmpty(t) ? "" : t + " > ") + item.label;

			Intent intent = new Intent(activity, FragmentManagerActivity.class);
			intent.putExtra("fragment_name",
					ChannelListFragment.class.getName());
			intent.putExtra("intent_key_channel_title", this.channelUrl);
			intent.putExtra("intent_key_channel_show_path", path);
			intent.putExtra("intent_key_channel_lable", item.label);
			intent.putExtra("intent_key_channel_path", item.path);
			intent.putExtra("INTENT_KEY_CHANNEL_MODE_SWITCHED", false);
			intent.putParcelableArrayListExtra("intent_key_channel_all_path",
					tempArrayList);

			activity.startActivity(intent);
		} else {
			// For a non-folder item the path is sent to the service; the task handles the reply
			// later.
			serviceClient.onText(new ChannelPathLoadTask(this, item),item.path);

		}

	}

	protected void clearFocusHighlight() {
		// Only views tagged with a MediaPosterHolder are reset. focusedView itself is not nulled
		// here; callers do that.
		if (focusedView != null && focusedView.getTag() instanceof MediaPosterHolder) {
			MediaPosterHolder holder = (MediaPosterHolder) focusedView.getTag();
			holder.badgeView.setVisibility(View.GONE);
			holder.titleView.setTextColor(activity.getResources().getColor(
					R.color.color_commen_item_text_normal));
			holder.titleView.setEllipsize(TruncateAt.END);
		}

	}

	protected void applyFocusHighlight(View view) {
		if (view != null && view.getTag() instanceof MediaPosterHolder) {
			MediaPosterHolder holder = (MediaPosterHolder) view.getTag();
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.titleView.setTextColor(activity.getResources().getColor(
					R.color.color_commen_item_text_select));
			holder.titleView.setEllipsize(TruncateAt.MARQUEE);
			// Recorded only when the view was actually highlighted.
			focusedView = view;
		}

	}

}
