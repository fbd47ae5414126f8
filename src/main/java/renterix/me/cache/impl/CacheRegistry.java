/*
 * Hands out one shared instance per cache type, held in a static field and created on first
 * request. Each getter is synchronized on the class, checks its field for null, builds the
 * matching Impl from the given context and stores it. Every later call returns that same object
 * and ignores its context argument. Nothing here resets a field, so an instance lasts as long as
 * the class stays loaded.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.ActorCache;
import renterix.me.cache.BackupFileCache;
import renterix.me.cache.DownLoadingCache;
import renterix.me.cache.FileCache;
import renterix.me.cache.GenreCache;
import renterix.me.cache.MapCache;
import renterix.me.cache.MediaSourceCache;
import renterix.me.cache.NetMediaCache;
import renterix.me.cache.SettingsCache;
import renterix.me.cache.StringListCache;
import renterix.me.cache.TrackCache;
import renterix.me.cache.UploadStatusCache;
import renterix.me.cache.VideoCache;

/**
 * Lazily created, shared instances of the caches.
 */
public abstract class CacheRegistry {

    /**
     * Every holder starts null, whether set explicitly or by default, and each is written only by
     * its own getter below.
     */
    private static VideoCache videoCache;
    private static NetMediaCache netMediaCache;
    private static BackupFileCache backupFileCache;
    private static UploadStatusCache uploadStatusCache;
    private static TrackCache trackCache;
    private static StringListCache stringListCache;
    private static ActorCache actorCache = null;
    private static DownLoadingCache downLoadingCache = null;
    private static FileCache fileCache = null;
    private static MediaSourceCache mediaSourceCache = null;
    private static MapCache mapCache = null;
    private static SettingsCache settingsCache = null;
    private static GenreCache genreCache = null;

    /**
     * Example: the first call builds a DownLoadingCacheImpl whose ContextCache constructor calls
     * DatabaseHelper.getInstance with that context; a second call with a different context returns
     * the first object unchanged.
     */
    public static synchronized DownLoadingCache getDownLoadingCache(Context context) {
        if (downLoadingCache == null) {
            downLoadingCache = new DownLoadingCacheImpl(context);
        }
        return downLoadingCache;
    }

    public static synchronized FileCache getFileCache(Context context) {
        if (fileCache == null) {
            fileCache = new FileCacheImpl(context);
        }
        return fileCache;
    }

    public static synchronized MediaSourceCache getMediaSourceCache(Context context) {
        if (mediaSourceCache == null) {
            mediaSourceCache = new MediaSourceCacheImpl(context);
        }
        return mediaSourceCache;
    }

    public static synchronized TrackCache getTrackCache(Context context) {
        if (trackCache == null) {
            trackCache = new TrackCacheImpl(context);
        }
        return trackCache;
    }

    public static synchronized NetMediaCache getNetMediaCache(Context context) {
        if (netMediaCache == null) {
            netMediaCache = new NetMediaCacheImpl(context);
        }
        return netMediaCache;
    }

    public static synchronized BackupFileCache getBackupFileCache(Context context) {
        if (backupFileCache == null) {
            backupFileCache = new BackupFileCacheImpl(context);
        }
        return backupFileCache;
    }

    public static synchronized UploadStatusCache getUploadStatusCache(Context context) {
        if (uploadStatusCache == null) {
            uploadStatusCache = new UploadStatusCacheImpl(context);
        }
        return uploadStatusCache;
    }

    /**
     * The null check and the assignment run under the same class lock, so two threads calling at
     * once still get a single VideoCacheImpl between them.
     */
    public static synchronized VideoCache getVideoCache(Context context) {
        if (videoCache == null) {
            videoCache = new VideoCacheImpl(context);
        }
        return videoCache;
    }

    public static synchronized ActorCache getActorCache(Context context) {
        if (actorCache == null) {
            actorCache = new ActorCacheImpl(context);
        }
        return actorCache;
    }

    public static synchronized MapCache getMapCache(Context context) {
        if (mapCache == null) {
            mapCache = new MapCacheImpl(context);
        }
        return mapCache;
    }

    public static synchronized GenreCache getGenreCache(Context context) {
        if (genreCache == null) {
            genreCache = new GenreCacheImpl(context);
        }
        return genreCache;
    }

    /**
     * SettingsCacheImpl and MapCacheImpl both extend ContextCache over Map with Integer keys, yet
     * each getter keeps its own separate instance in its own field.
     */
    public static synchronized SettingsCache getSettingsCache(Context context) {
        if (settingsCache == null) {
            settingsCache = new SettingsCacheImpl(context);
        }
        return settingsCache;
    }

    public static synchronized StringListCache getStringListCache(Context context) {
        if (stringListCache == null) {
            stringListCache = new StringListCacheImpl(context);
        }
        return stringListCache;
    }

}
