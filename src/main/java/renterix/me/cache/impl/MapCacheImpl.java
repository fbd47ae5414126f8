/*
 * Caches raw Map values keyed by Integer; all setup happens in ContextCache, which fetches the
 * DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import java.util.Map;

import renterix.me.cache.MapCache;

public final class MapCacheImpl extends ContextCache<Map, Integer> implements MapCache {

    public MapCacheImpl(Context context) {
        super(context);
    }

}
