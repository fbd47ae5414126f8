/*
 * Holds the MediaSourceCache from CacheRegistry for MediaSource records keyed by Integer;
 * DaoProvider keeps one instance and exposes it only as an UpdateListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.MediaSourceCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.UpdateListener;
import renterix.me.model.MediaSource;

public final class ServerDao extends BaseDao<MediaSource, Integer> 
						              implements UpdateListener{

	private MediaSourceCache dao;
	
	public ServerDao(Context context) {
		super(context);
		dao = CacheRegistry.getMediaSourceCache(context);
	}

}
