/*
 * Caches Track entities keyed by Integer, adding nothing beyond ContextCache, which fetches the
 * context's DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.TrackCache;
import renterix.me.lib.domain.Track;

public final class TrackCacheImpl extends ContextCache<Track, Integer> implements TrackCache {

    public TrackCacheImpl(Context context) {
        super(context);
    }

}
