/*
 * Caches Video entities keyed by Integer, adding nothing beyond ContextCache, which fetches the
 * context's DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.VideoCache;
import renterix.me.lib.domain.Video;

public final class VideoCacheImpl extends ContextCache<Video, Integer> implements VideoCache {

    public VideoCacheImpl(Context context) {
        super(context);
    }

}
