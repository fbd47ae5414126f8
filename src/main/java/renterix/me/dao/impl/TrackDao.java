/*
 * Holds the TrackCache from CacheRegistry for Track records keyed by Integer; DaoProvider keeps
 * one instance and exposes it only as an InsertListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.TrackCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.InsertListener;
import renterix.me.lib.domain.Track;

public final class TrackDao extends BaseDao<Track, Integer> 
							             implements InsertListener{
	
	private TrackCache dao;
	
	public TrackDao(Context context) {
		super(context);
		dao = CacheRegistry.getTrackCache(context);
	}

}
