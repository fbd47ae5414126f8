/*
 * Gathers six registry caches (video, actor, map, file, genre and settings) for Video records
 * keyed by Integer. All six are fetched once, in the constructor, from the same Context, and
 * DaoProvider exposes the single instance as a QueryListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.ActorCache;
import renterix.me.cache.FileCache;
import renterix.me.cache.GenreCache;
import renterix.me.cache.MapCache;
import renterix.me.cache.SettingsCache;
import renterix.me.cache.VideoCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.QueryListener;
import renterix.me.lib.domain.Video;

public final class VideoDao extends BaseDao<Video, Integer> 
							             implements QueryListener{

	protected VideoCache videoStore;

	protected ActorCache databaseHelper;

	protected MapCache libraryStore;

	protected FileCache fileStore;

	protected GenreCache genreStore;

	protected SettingsCache actorStore;


	public VideoDao(Context context) {
		super(context);
		videoStore = CacheRegistry.getVideoCache(context);
		// Field names do not follow their types here: databaseHelper receives the ActorCache and
		// actorStore receives the SettingsCache.
		databaseHelper = CacheRegistry.getActorCache(context);
		libraryStore = CacheRegistry.getMapCache(context);
		fileStore = CacheRegistry.getFileCache(context);
		genreStore = CacheRegistry.getGenreCache(context);
		actorStore = CacheRegistry.getSettingsCache(context);
	}

}
