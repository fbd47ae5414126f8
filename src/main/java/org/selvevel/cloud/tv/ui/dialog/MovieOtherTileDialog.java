/*
 * Activity dialog that loads the playlists for a movie file and shows them in a pager, where
 * choosing a page starts playback through PlaylistItemListener. onCreate reads the file name,
 * resolution, movie name and thumbnail URL from the intent. It then starts the load through
 * PlaylistController, with a PlaylistLoadCallback that fills the pager and the playlist field. A
 * FinishReceiver registered for the play-error action closes the dialog, and it is unregistered in
 * onDestroy.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.ImageItemPagerView;

public class MovieOtherTileDialog extends LandscapeDialogBase {
	private static final String INTENT_FILE_NAME = "movie_file";
	private static final String INTENT_MOVIE_NAME = "movie_name";
	private static final String INTENT_MOVIE_THUMNAIL = "movie_thumnail";
	ImageItemPagerView pager;
	ProgressBar progressBar;
	List<VidOnMeMode.Playlist> playlist;
	private PlaylistController playlistController;
	private FinishReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_quality_tile_dialog);

		playlistController = new PlaylistController(this, this, new Handler());
		pager = (ImageItemPagerView) findViewById(R.id.other_pager);
		progressBar = (ProgressBar) findViewById(R.id.other_loading_pb);

		String fileName = getIntent().getStringExtra(INTENT_FILE_NAME);
		String resolution = getIntent().getStringExtra("vidoe.resolution");
		String movieName = getIntent().getStringExtra(INTENT_MOVIE_NAME);
		String thumnailUrl = getIntent().getStringExtra(INTENT_MOVIE_THUMNAIL);

		// Without a file name no load starts, so the playlist stays null and the pager listener
		// ignores every tab change.
		if (fileName != null) {
			playlistController.showLoading();
			playlistController.loader.onPlaylistsByUser(
					new PlaylistLoadCallback(playlistController), fileName);
		}

		pager.setOnTabChangedListener(new PlaylistItemListener(this, movieName,
				resolution, thumnailUrl));
		finishReceiver = new FinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.send.play.error");
		registerReceiver(finishReceiver, filter);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 from the started player activity is passed up to this dialog's caller,
		// and the dialog closes.
		if (resultCode == 100) {
			setResult(100);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}

}
