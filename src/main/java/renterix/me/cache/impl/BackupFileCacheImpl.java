/*
 * Caches BackupFile entities keyed by Integer; the constructor only passes the context to
 * ContextCache, which obtains the DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.BackupFileCache;
import renterix.me.lib.domain.BackupFile;

public final class BackupFileCacheImpl extends ContextCache<BackupFile, Integer> implements BackupFileCache {

    public BackupFileCacheImpl(Context context) {
        super(context);
    }

}
