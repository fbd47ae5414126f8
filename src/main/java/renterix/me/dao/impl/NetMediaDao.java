/*
 * Holds the NetMediaCache from CacheRegistry for NetMedia records keyed by Integer; DaoProvider
 * keeps one instance and exposes it only as a RefreshListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.NetMediaCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.RefreshListener;
import renterix.me.lib.domain.NetMedia;

public final class NetMediaDao extends BaseDao<NetMedia, Integer> 
							             implements RefreshListener{

	private NetMediaCache dao;
	
	public NetMediaDao(Context context) {
		super(context);
		dao = CacheRegistry.getNetMediaCache(context);
	}

}
