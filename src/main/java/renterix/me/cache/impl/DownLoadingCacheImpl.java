/*
 * Caches DownLoading entities keyed by Integer; the constructor only passes the context to
 * ContextCache, which obtains the DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.DownLoadingCache;
import renterix.me.lib.domain.DownLoading;

public final class DownLoadingCacheImpl extends ContextCache<DownLoading, Integer> implements DownLoadingCache {

    public DownLoadingCacheImpl(Context context) {
        super(context);
    }

}
