/*
 * Caches Actor entities keyed by Integer, adding nothing beyond ContextCache, which fetches the
 * context's DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.ActorCache;
import renterix.me.lib.domain.Actor;

public final class ActorCacheImpl extends ContextCache<Actor, Integer> implements ActorCache {

    public ActorCacheImpl(Context context) {
        super(context);
    }

}
