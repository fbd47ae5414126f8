/*
 * Episode selection dialog whose views and key navigation are delegated to an
 * EpisodeListController, and which closes on a play-error broadcast through EpisodeFinishReceiver.
 * A result code 100 from a started activity is passed back to the caller, and this dialog closes.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.EpisodeListController;

public class TVShowSelectEpisodeDialog extends LandscapeDialogBase {
	private EpisodeListController episodeController;
	private EpisodeFinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.episode_list_tile);

		episodeController = new EpisodeListController(this, new Handler());
		episodeController.setupViews();

		finishReceiver = new EpisodeFinishReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.send.play.error");
		registerReceiver(finishReceiver, filter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The controller sees every key first, and the key is then still passed to the default
		// activity handling.
		episodeController.onKeyNavigate(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		episodeController.onStartUp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver registered in onCreate is unregistered before the controller shuts down.
		unregisterReceiver(finishReceiver);
		episodeController.onShutDown();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 100) {
			setResult(100);
			finish();
		}
	}
}
