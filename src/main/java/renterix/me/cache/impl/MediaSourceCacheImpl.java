/*
 * Caches MediaSource models keyed by Integer; the constructor only passes the context to
 * ContextCache, which obtains the DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.MediaSourceCache;
import renterix.me.model.MediaSource;

public final class MediaSourceCacheImpl extends ContextCache<MediaSource, Integer> implements MediaSourceCache {

    public MediaSourceCacheImpl(Context context) {
        super(context);
    }

}
