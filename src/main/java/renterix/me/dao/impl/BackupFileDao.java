/*
 * Holds the BackupFileCache from CacheRegistry for BackupFile records keyed by Integer;
 * DaoProvider keeps one instance and hands it out only as a CacheListener.
 */
package renterix.me.dao.impl;

import android.content.Context;

import renterix.me.cache.BackupFileCache;
import renterix.me.cache.impl.CacheRegistry;
import renterix.me.listener.CacheListener;
import renterix.me.lib.domain.BackupFile;

public final class BackupFileDao extends BaseDao<BackupFile, Integer> 
								                               implements CacheListener{

	private BackupFileCache dao;
	
	public BackupFileDao(Context context) {
		super(context);
		dao = CacheRegistry.getBackupFileCache(context);
	}

}
