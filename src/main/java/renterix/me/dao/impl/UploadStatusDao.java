/*
 * Holds the UploadStatusCache from CacheRegistry for UploadStatus records keyed by Integer;
 * DaoProvider keeps one instance and exposes it only as a LoadListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.UploadStatusCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.LoadListener;
import renterix.me.lib.domain.UploadStatus;

public final class UploadStatusDao extends BaseDao<UploadStatus, Integer> 
								implements LoadListener{
	
	private UploadStatusCache dao;

	public UploadStatusDao(Context context) {
		super(context);
		dao = CacheRegistry.getUploadStatusCache(context);
	}

}
