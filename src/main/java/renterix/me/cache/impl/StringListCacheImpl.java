/*
 * Caches String values keyed by Integer on top of ContextCache, and also keeps its own names list,
 * which starts empty for each instance.
 */
package renterix.me.cache.impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import renterix.me.cache.StringListCache;

public final class StringListCacheImpl extends ContextCache<String, Integer> implements StringListCache {

    List<String> names = new ArrayList<String>();

    public StringListCacheImpl(Context context) {
        super(context);
    }

}
