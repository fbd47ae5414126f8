/*
 * Holds the FileCache from CacheRegistry for File records keyed by Integer; DaoProvider keeps one
 * instance and exposes it only as a ClearListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.FileCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.ClearListener;
import renterix.me.lib.domain.File;

public final class FileDao extends BaseDao<File, Integer>
		                         implements ClearListener{

	private FileCache dao;

	public FileDao(Context context) {
		super(context);
		dao = CacheRegistry.getFileCache(context);
	}

}
