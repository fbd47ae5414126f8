/*
 * Shows a picture banner through a BannerController built with the activity's handler and bound to
 * the layout's views. The controller is started in onResume and stopped in onPause, so it runs
 * only while the screen is in the foreground, and a return to the screen starts it again.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.BannerController;

public class PictureBrowseActivity extends BaseActivity {

	private BannerController pictureController;

	private final String pageName = "PictureBrowseActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_browser);

		pictureController = new BannerController(this, handler);
		pictureController.bindViews(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
		if (pictureController != null) {
			pictureController.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
		if (pictureController != null) {
			pictureController.stop();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (pictureController != null) {
			BannerController controller = pictureController;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pictureController != null) {
			BannerController controller = pictureController;
		}
	}

}
