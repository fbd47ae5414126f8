/*
 * Fragment listing playback history through a HistoryController, with a popup menu for deleting
 * entries. The controller and its adapter are built in onCreate. Once the activity exists, the
 * controller is bound to the inflated layout and loaded from page 0, and it is activated and
 * deactivated with resume and pause. PlayHistoryMenuListener reaches the controller through the
 * package-visible field to act on menu picks.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.HistoryController;
import org.selvevel.cloud.tv.controller.PlayHistoryMenuController;

public class PlayHistoryFragment extends ToolbarFragment {
	/**
	 * Package-visible so that PlayHistoryMenuListener can call delete and clear on it.
	 */
	HistoryController historyController;

	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		historyController = new HistoryController(getActivity(), new Handler());
		historyController.initAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.activity_usercenter_play_history, container, false);
		bindViews(rootView);
		titleText.setText(R.string.txt_history);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (historyController != null) {
			historyController.bindViews3(rootView);
			// Loading starts at page 0 only after the views are bound, so the first page has a
			// view to fill.
			historyController.loadPage(0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PlayHistoryFragment");
		if (historyController != null) {
			historyController.deactivate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PlayHistoryFragment");

		if (historyController != null) {
			historyController.activate();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (historyController != null) {
			historyController.release();
		}
	}

	@Override
	public final void onBackAction() {
		if (historyController != null) {
			// On back, any message is dismissed and the loader is detached before the activity is
			// finished.
			historyController.dismissMessage();
		}
		if (historyController != null) {
			historyController.detachLoader();
		}
		getActivity().finish();
	}
	public final void showMenu() {
		FrameLayout parentLayout = (FrameLayout)getActivity().findViewById(R.id.main_container);
		View backView = getActivity().findViewById(R.id.playLayout);

		// The menu is anchored on main_container and uses playLayout as its background; each pick
		// goes to PlayHistoryMenuListener, which holds this fragment.
		PlayHistoryMenuController playHistoryMenuController = new PlayHistoryMenuController(getActivity(),new PlayHistoryMenuListener(this));
		playHistoryMenuController.setBackgroundView(backView);
		playHistoryMenuController.setAnchorView(parentLayout);
		playHistoryMenuController.show();
	}
}
