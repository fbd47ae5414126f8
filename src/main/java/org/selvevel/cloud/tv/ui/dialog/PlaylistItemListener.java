/*
 * Starts playback of the playlist entry selected in MovieOtherTileDialog's pager. onTabChanged
 * reads the current media source's connection details, builds a device name and checks that a
 * local file's folder still exists. It then launches TempActivity for a result, with the file path
 * and movie details as extras.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Intent;
import android.os.Build;

import java.io.File;

import org.selvevel.cloud.tv.ui.activity.TempActivity;
import org.selvevel.cloud.tv.ui.view.OnTabChangedListener;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.MediaUtils;
import renterix.me.vms.lib.util.ServerManager;

final class PlaylistItemListener implements OnTabChangedListener {
	final MovieOtherTileDialog dialog;
	final String movieName;
	final String resolution;
	final String thumbnail;

	PlaylistItemListener(MovieOtherTileDialog dialog, String movieName, String resolution, String thumbnail) {
		this.dialog = dialog;
		this.movieName = movieName;
		this.resolution = resolution;
		this.thumbnail = thumbnail;
	}

	@Override
	public final void onTabChanged(int position) {
		// Tab changes are ignored until a non-empty playlist has been loaded.
		if (dialog.playlist == null || dialog.playlist.size() <= 0) {
			return;
		}

		MediaSource mediaSource = ServerManager.getInstance().getCurrentSource();

		// Without a current source, host, workgroup, charset and server name are sent as null and
		// the port as 0.
		String host = mediaSource == null ? null : mediaSource.getHost();
		int port = mediaSource == null ? 0 : mediaSource.getPort();
		String vtx = mediaSource == null ? null : mediaSource.getWorkgroup();
		String tcp = mediaSource == null ? null : mediaSource.getCharset();
		// position is used directly as an index, so it must be below the playlist size.
		String filePath = dialog.playlist.get(position).file;
		String serverName = mediaSource == null ? null : mediaSource.getName();
		String deviceName = Build.MODEL;
		String brand = Build.BRAND;
		// The brand is appended unless the model already contains it: model A10 with brand Q gives
		// A10-Q, while model QA10 stays unchanged.
		if (!deviceName.equals(brand)
				&& !deviceName.contains(brand)) {
			deviceName = deviceName + "-" + brand;
		}
		Intent intent = new Intent(dialog, TempActivity.class);
		intent.putExtra("serverName", serverName);
		intent.putExtra("deviceName", deviceName);

		intent.putExtra("video.play.name", movieName);
		intent.putExtra("vidoe.resolution", resolution);
		intent.putExtra("video.host", host);
		intent.putExtra("video.port", port);
		intent.putExtra("video.vtxport", vtx);
		intent.putExtra("video.tcpport", tcp);
		// For local paths, make sure the media folder still exists before playing
		if(filePath.startsWith("/")){
			File folder = new File(filePath).getParentFile();
			// For a nested media folder the grandparent directory is checked instead of the
			// parent; if the checked folder is missing, the dialog ends with result 99 and nothing
			// plays.
			if(MediaUtils.isNestedFolder(folder.getAbsolutePath())){
				File smb = new File(folder.getAbsolutePath()).getParentFile();
				if(!smb.exists()){
					dialog.setResult(99);
					dialog.finish();
					AppLogger.log("file no exists");
					return;
				}
			}else{
				File local = new File(folder.getAbsolutePath());
				if(!local.exists()){
					AppLogger.log("file no exists");
					dialog.setResult(99);
					dialog.finish();
					return;
				}
			}
		}
		intent.putExtra("video.selvevel.original.play.file", filePath);
		intent.putExtra("vidoe.mode", 1);
		intent.putExtra("video.request", "vmf");
		intent.putExtra("video.play.type", 1);
		intent.putExtra("video.selvevel.play.file", filePath);
		intent.putExtra("video.thumbnail", thumbnail);
		// Request code 0; the dialog's onActivityResult reacts only to result code 100.
		dialog.startActivityForResult(intent, 0);

	}
}
