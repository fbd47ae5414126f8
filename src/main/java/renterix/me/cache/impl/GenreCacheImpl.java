/*
 * Caches Genre entities keyed by Integer, adding nothing beyond ContextCache, which fetches the
 * context's DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.GenreCache;
import renterix.me.lib.domain.Genre;

public final class GenreCacheImpl extends ContextCache<Genre, Integer> implements GenreCache {

    public GenreCacheImpl(Context context) {
        super(context);
    }

}
