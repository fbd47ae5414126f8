/*
 * Runs a FileBrowserController inside a BaseListFragment page. The controller is built with its
 * adapter in onCreate, gets its views in onActivityCreated, follows resume and pause through
 * activate and deactivate, and unregisters its events in onDestroy. Loading starts at once only
 * when the host's code is 3. Otherwise onPageShown loads once the item list is found null or
 * empty, and refresh resets the adapter before loading again.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.controller.FileBrowserController;

public final class FileBrowserFragment extends BaseListFragment {

	private FileBrowserController fileController;
	private CodeLabel hostActivity;
	private View rootView;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement CodeLabel. Its getCode value decides in onActivityCreated
		// whether loading starts immediately.
		hostActivity = (CodeLabel) activity;
	}

	@Override
	public final void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		fileController = new FileBrowserController(getActivity(), new Handler());
		fileController.initAdapter();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_browser, null);
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.empty);
		fileController.bindViews3(rootView);
		// Focus goes to the content frame before any loading is started.
		contentFrame.requestFocus();
		if (hostActivity.getCode() == 3) {
			refresh();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (fileController != null) {
			fileController.activate();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (fileController != null) {
			fileController.deactivate();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (fileController != null) {
			// reset is called on the class, not on fileController. The null check only ties the
			// call to onCreate having run.
			FileBrowserController.reset();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (fileController != null) {
			fileController.unregisterEvents();
		}
	}

	@Override
	public final void onPageShown() {
		List<FileItem> list = fileController.getChannelItems();
		if (list == null || list.size() == 0) {
			// resumeLoad is called before loadChannels here and in refresh.
			fileController.resumeLoad();
			fileController.loadChannels();
		}
	}

	@Override
	public final void refresh() {
		fileController.refreshAdapter();
		fileController.resumeLoad();
		fileController.loadChannels();
	}

	@Override
	public final void setFocusability(int focusMode) {
		if (contentFrame != null) {
			contentFrame.setDescendantFocusability(focusMode);
		}
	}

	@Override
	public final Bundle getFilterArgs() {
		return null;
	}

	@Override
	public final boolean canFocus() {
		return !fileController.errorShown;
	}
}
