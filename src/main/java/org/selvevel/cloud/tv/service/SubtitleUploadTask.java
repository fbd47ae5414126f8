/*
 * Runs on the upload service's handler thread to make one subtitle available to the playback
 * server. It hashes the subtitle file and asks the server, through SubtitleApi, about a subtitle
 * keyed by name and hash. It then either reuses the path the server reports or uploads the file
 * through UploadService.uploadSubtitle. A non-empty resulting server path is broadcast as
 * "action.send.data" together with the local file path.
 */
package org.selvevel.cloud.tv.service;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api2.SubtitleApi;
import renterix.me.vms.lib.api.ApiImplFactory;
import renterix.me.vms.lib.util.AppLogger;

/**
 * 上传字幕线程任务
 */
final class SubtitleUploadTask implements Runnable {
	final UploadService service;

	final String filePath;
	final String host;
	final int port;
	final String fileType;
	final String playFilePath;
	final String playedFilePath;

	/**
	 * The parameter order differs from uploadSubtitle: fileType comes before playFilePath, and
	 * playFilePath holds the ext.name value; playedFilePath is the played file's path.
	 */
	SubtitleUploadTask(UploadService service, String filePath,final String fileType, final String playFilePath, String host, int port, String playedFilePath) {
		this.service = service;
		this.filePath = filePath;
		this.fileType = fileType;
		this.playFilePath = playFilePath;
		this.host = host;
		this.port = port;
		this.playedFilePath = playedFilePath;
	}
	
	@Override
	public void run() {
		AppLogger.debug("UploadService --- upload smb" + filePath);
		
		// The hash is null when the file cannot be read, and the lookup below still runs with that
		// null hash.
		String md5 = UploadService.computeMd5(filePath, fileType);
		SubtitleApi subtitleApi = ApiImplFactory.getSubtitleApi(service.getApplicationContext());

		List<AbstractModel> models = new ArrayList<AbstractModel>();
		VidOnMeMode.SubPathItem item = new VidOnMeMode.SubPathItem(playFilePath, md5);
		models.add(item);

		VidOnMeMode.ExternalSubtitle externalSubtitle = subtitleApi.getExternalSubtitle(models, host, port);
		// No result, or an empty subPaths list, ends the task with no upload and no broadcast.
		if (externalSubtitle != null && externalSubtitle.subPaths != null
				&& externalSubtitle.subPaths.size() > 0 ) {
			// find one sub only
			VidOnMeMode.SubPath selveVelSubtitle = externalSubtitle.subPaths.get(0);
			String srcPath = null;
			// Uploads only when the server reports the subtitle as absent. uploadSubtitle returns
			// null on any failure, and a null path suppresses the broadcast.
			if (!selveVelSubtitle.exists) {
				srcPath = service.uploadSubtitle(filePath,playFilePath, host, port, fileType, playedFilePath);
			} else {
				srcPath = selveVelSubtitle.path;
			}
			AppLogger.debug("UploadService --- srcPath"+srcPath);
			if (!TextUtils.isEmpty(srcPath)) {
				Intent intent=new Intent();
				intent.putExtra("action.data.src", srcPath);
				intent.putExtra("action.data.path", filePath);
				intent.setAction("action.send.data");
				service.getApplication().sendBroadcast(intent);
			}
		}
		
	}

}
