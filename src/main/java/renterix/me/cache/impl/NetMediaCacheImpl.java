/*
 * Caches NetMedia entities keyed by Integer; all setup happens in ContextCache, which obtains the
 * context's DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.NetMediaCache;
import renterix.me.lib.domain.NetMedia;

public final class NetMediaCacheImpl extends ContextCache<NetMedia, Integer> implements NetMediaCache {

    public NetMediaCacheImpl(Context context) {
        super(context);
    }

}
