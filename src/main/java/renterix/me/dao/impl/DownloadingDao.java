/*
 * Holds the DownLoadingCache from CacheRegistry for DownLoading records keyed by Integer;
 * DaoProvider keeps one instance and exposes it only as a SaveListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.DownLoadingCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.SaveListener;
import renterix.me.lib.domain.DownLoading;

public final class DownloadingDao extends BaseDao<DownLoading, Integer> 
								  implements SaveListener{

	private DownLoadingCache dao;
	
	public DownloadingDao(Context context) {
		super(context);
		dao = CacheRegistry.getDownLoadingCache(context);
	}

}
