/*
 * Lazily builds one DAO per entity type and hands each out typed only as a listener interface, so
 * a caller sees the TrackDao, for example, only as an InsertListener. Each getter checks its
 * static field, constructs the DAO on the first call with the given Context, and returns the
 * stored object on every later call. The fields live as long as the class, so the Context passed
 * on the first call is the one each DAO and its caches keep, and later Context arguments are
 * ignored.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.listener.CacheListener;
import renterix.me.listener.ClearListener;
import renterix.me.listener.DeleteListener;
import renterix.me.listener.InsertListener;
import renterix.me.listener.LoadListener;
import renterix.me.listener.QueryListener;
import renterix.me.listener.RefreshListener;
import renterix.me.listener.SaveListener;
import renterix.me.listener.UpdateListener;

public final class DaoProvider {

	/**
	 * One slot per DAO, null until its getter first runs; textRepository has no initializer but,
	 * as a static reference, also starts null.
	 */
	private static QueryListener videoRepository = null;
	private static DeleteListener textRepository;
	private static ClearListener fileRepository = null;
	private static SaveListener downloadingRepository = null;
	private static UpdateListener serverRepository = null;
	private static InsertListener trackRepository = null;
	private static RefreshListener netMediaRepository = null;
	private static CacheListener backupFileRepository = null;
	private static LoadListener uploadStatusRepository = null;


	/**
	 * Example: getFileRepository(a) followed by getFileRepository(b) returns the same FileDao,
	 * still built with context a.
	 */
	public static ClearListener getFileRepository(
			Context context) {
		if (fileRepository == null) {
			fileRepository = new FileDao(context);
		}
		return fileRepository;
	}

	public static SaveListener getDownloadingRepository(
			Context context) {
		if (downloadingRepository == null) {
			downloadingRepository = new DownloadingDao(context);
		}
		return downloadingRepository;
	}

	public static UpdateListener getServerRepository(
			Context context) {
		if (serverRepository == null) {
			serverRepository = new ServerDao(context);
		}
		return serverRepository;
	}

	public static InsertListener getTrackRepository(
			Context context) {
		if (trackRepository == null) {
			trackRepository = new TrackDao(context);
		}
		return trackRepository;
	}

	public static RefreshListener getNetMediaRepository(
			Context context) {
		if (netMediaRepository == null) {
			netMediaRepository = new NetMediaDao(context);
		}
		return netMediaRepository;
	}

	public static CacheListener getBackupFileRepository(
			Context context) {
		if (backupFileRepository == null) {
			backupFileRepository = new BackupFileDao(context);
		}
		return backupFileRepository;
	}
	
	public static LoadListener getUploadStatusRepository(
			Context context) {
		if (uploadStatusRepository == null) {
			uploadStatusRepository = new UploadStatusDao(context);
		}
		return uploadStatusRepository;
	}
	
	public static QueryListener getVideoRepository(
			Context context) {
		if (videoRepository == null) {
			videoRepository = new VideoDao(context);
		}
		return videoRepository;
	}

	public static DeleteListener getTextRepository(
			Context context) {
		if (textRepository == null) {
			// TextDao's constructor is protected; this call compiles because DaoProvider is in the
			// same package.
			textRepository = new TextDao(context);
		}
		return textRepository;
	}
}
