/*
 * Runs a search screen through a SearchController. The request is initialized before the views are
 * bound. The controller is activated in onResume and deactivated in onPause. Back clears the
 * controller and cancels its request before finishing, while the on-screen back button uses its
 * own close listener. Results that come back to this activity are passed only to the base class.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.SearchController;

public class SearchActivity extends BaseActivity {
	public static final String className = SearchActivity.class.getSimpleName();

	/**
	 * back button object reference
	 */
	protected Button backButton;

	public SearchController searchController;

	private final String pageName = "SearchActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_fragment);

		// initRequest runs before bindViews, so the views bind to a controller whose request
		// already exists.
		searchController = new SearchController(this, handler);
		searchController.initRequest();
		searchController.bindViews(this);

		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(new SearchCloseListener(this));
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (searchController != null) {
			SearchController.noop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (searchController != null) {
			searchController.onPause();
		}
	}

	@Override
	public void onBackPressed() {
		// The controller's state is cleared and its pending request is cancelled before the
		// activity finishes.
		if (searchController != null) {
			searchController.clear();
		}
		if (searchController != null) {
			searchController.cancelRequest();
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
		if (searchController != null) {
			searchController.activate();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
		if (searchController != null) {
			searchController.deactivate();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

}
