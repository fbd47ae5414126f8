/*
 * Caches UploadStatus entities keyed by Integer; the constructor only passes the context to
 * ContextCache, which obtains the DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.UploadStatusCache;
import renterix.me.lib.domain.UploadStatus;

public final class UploadStatusCacheImpl extends ContextCache<UploadStatus, Integer> implements UploadStatusCache {

    public UploadStatusCacheImpl(Context context) {
        super(context);
    }

}
