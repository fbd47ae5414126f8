package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.BaseChannelController;
import org.selvevel.cloud.tv.controller.ChannelBrowser;
import org.selvevel.cloud.tv.controller.ChannelListController;
import org.selvevel.cloud.tv.domain.ChannelItem;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.event.KeySuffix;

/**
 * Shows one channel tree in one of two modes: 0 uses a ChannelListController, 1 uses a
 * ChannelBrowser. setDisplayMode swaps the controller and carries over the items, the node history
 * and the title.
 */
public class ChannelListFragment extends ToolbarFragment {

	private ChannelListController listController;
	private ChannelBrowser gridController;
	private BaseChannelController controller;
	private String channelTitle;

	// grid view and header layout
	private GridView gridView;
	private LinearLayout headerLayout;
	private int showMode;
	private View rootView;
	private boolean modeSwitched;

	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// whether show as list or grid
		showMode = AppPrefs.getInt("channel_show_mode" + KeySuffix.getKeySuffix(), 0);
		// The controller must exist before onActivityCreated, which calls controller.loadChannels
		// without a null check. Only modes 0 and 1 select a controller.
		initController();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_filelist, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);

		View view = rootView;
		channelTitle = getActivity().getIntent().getStringExtra("intent_key_channel_title");
		titleText.setText(channelTitle);
		gridView = (GridView) view.findViewById(R.id.files_gridview);
		headerLayout = (LinearLayout) view.findViewById(R.id.channels_header_layout);
		// Mode 0 shows the grid view and hides the header; mode 1 does the reverse. Exactly one of
		// the two is visible.
		headerLayout.setVisibility(showMode == 0 ? View.GONE : View.VISIBLE);
		gridView.setVisibility(showMode == 1 ? View.GONE : View.VISIBLE);

		// 执行初始化数据
		applyIntentExtras();

		// loadChannels will be invoked after controller initialized
		controller.loadChannels();
	}

	/**
	 * Each mode keeps its own controller, and it is reused when the mode comes back.
	 * initChannelList still runs on every call, reuse included.
	 */
	private void initController() {
		// create related controller by show mode
		switch (showMode) {
		case 0:
			if (listController == null) {
				listController = new ChannelListController(getActivity(), new Handler());
			}
			controller = listController;
			break;
		case 1:
			if (gridController == null) {
				gridController = new ChannelBrowser(getActivity(), new Handler());
			}
			controller = gridController;
			break;
		}
		controller.initChannelList();
	}

	/**
	 * Copies the launching intent's extras into the current controller. setDisplayMode calls this
	 * again so that the new controller gets the same starting state.
	 */
	private void applyIntentExtras() {
		controller.bindViews2(rootView);
		// initialize title text
		controller.onLetterSelected(channelTitle);
		String channelPath = getActivity().getIntent().getStringExtra("intent_key_channel_show_path");
		// An empty, null or "/" path becomes "", so "/" is passed as "" and "/a" is passed
		// unchanged.
		controller.parseFormatVersion(!TextUtils.isEmpty(channelPath) && !"/".equals(channelPath) ? channelPath : "");
		String rawChannelPath = getActivity().getIntent().getStringExtra("intent_key_channel_lable");
		controller.setChannelPath(rawChannelPath);
		String nodePath = getActivity().getIntent().getStringExtra("intent_key_channel_path");
		modeSwitched = getActivity().getIntent().getBooleanExtra("INTENT_KEY_CHANNEL_MODE_SWITCHED", false);
		// This screen has the flag set when onBackAction reopened it after a switch. Only the list
		// controller takes the deferred-load flag.
		if (listController != null) {
			listController.setDeferLoad(modeSwitched);
		}
		// The node history is read from the intent only when a show path was given. Otherwise the
		// controller keeps its own list.
		if (!TextUtils.isEmpty(channelPath)) {
			ArrayList<ChannelItem> channels = getActivity().getIntent().getParcelableArrayListExtra(
					"intent_key_channel_all_path");
			controller.setChannelList(channels);
		}

		controller.setChannelTitle(nodePath);
	}

	/**
	 * switch channel list as list or grid depend on mode
	 * 
	 * @param mode the new show mode
	 */
	public final void setDisplayMode(int mode) {
		// Read these from the old controller before initController replaces it.
		List<FileItem> items = controller.getAdapterItems();
		List<ChannelItem> nodes = controller.getChannelList();
		String title = controller.getTitleText();

		showMode = mode;
		initController();
		headerLayout.setVisibility(showMode == 0 ? View.GONE : View.VISIBLE);
		gridView.setVisibility(showMode == 1 ? View.GONE : View.VISIBLE);
		applyIntentExtras();

		if (items == null) {
			items = new ArrayList<FileItem>();
		}
		// This overrides the list that applyIntentExtras took from the intent, so navigation done
		// since launch survives the switch.
		controller.setChannelList(nodes);
		// Mode 0 drops a leading ".." entry. Mode 1 adds one when the old controller had a title.
		if (showMode == 0) {
			modeSwitched = true;
			if (items.size() > 0 && ".."
					.equals((items.get(0)).label)) {
				items.remove(0);
			}
		} else {
			if (!TextUtils.isEmpty(title)) {
				items.add(0, new FileItem("..", "", "", ""));
			}
		}
		controller.updateItems(items);
	}

	public final BaseChannelController getController() {
		return controller;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChannelListFragment");
		if (controller != null) {
			controller.activate();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChannelListFragment");
		if (controller != null) {
			controller.deactivate();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (controller != null) {
			controller.releaseConnection();
		}
	}

	@Override
	public final void onBackAction() {
		List<ChannelItem> nodes = controller.getChannelList();
		// Only after a switch to mode 0 with at least two nodes. The second-to-last node becomes
		// the new screen's target. The current node is removed from the history, so the target
		// ends it, as the reopened screen does not add itself.
		if (modeSwitched && showMode == 0 && nodes != null && nodes.size() > 1) {
			nodes.remove(nodes.size() - 1);
			ChannelItem parent = nodes.get(nodes.size() - 1);
			// putParcelableArrayListExtra requires an ArrayList, so the nodes are copied into one.
			ArrayList<ChannelItem> temp = new ArrayList<ChannelItem>();
			temp.addAll(nodes);
			Intent intent = new Intent(getActivity(), FragmentManagerActivity.class);
			intent.putExtra("fragment_name", ChannelListFragment.class.getName());
			intent.putExtra("intent_key_channel_title", channelTitle);
			intent.putExtra("intent_key_channel_show_path", parent.path);
			intent.putExtra("intent_key_channel_path", parent.file);
			intent.putExtra("INTENT_KEY_CHANNEL_MODE_SWITCHED", true);
			intent.putParcelableArrayListExtra("intent_key_channel_all_path", temp);
			getActivity().startActivity(intent);
		}
		// This activity always finishes, whether or not a new one was started.
		getActivity().finish();
	}
}
