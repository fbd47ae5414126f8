/*
 * Caches raw Map values keyed by Integer, separately from MapCacheImpl; setup happens entirely in
 * ContextCache.
 */
package renterix.me.cache.impl;

import android.content.Context;

import java.util.Map;

import renterix.me.cache.SettingsCache;

public final class SettingsCacheImpl extends ContextCache<Map, Integer> implements SettingsCache {

    public SettingsCacheImpl(Context context) {
        super(context);
    }

}
