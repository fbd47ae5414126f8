/*
 * Caches File entities keyed by Integer, adding nothing beyond ContextCache, which fetches the
 * context's DatabaseHelper.
 */
package renterix.me.cache.impl;

import android.content.Context;

import renterix.me.cache.FileCache;
import renterix.me.lib.domain.File;

public final class FileCacheImpl extends ContextCache<File, Integer> implements FileCache {

    public FileCacheImpl(Context context) {
        super(context);
    }

}
