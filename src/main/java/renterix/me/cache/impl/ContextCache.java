package renterix.me.cache.impl;

import android.content.Context;

import java.io.Serializable;

import renterix.me.database.DatabaseHelper;

/**
 * Cache backed by the database helper of the given context.
 */
public abstract class ContextCache<T, ID extends Serializable> extends BaseCache<T, ID> {

    DatabaseHelper actorCache;

    /**
     * Every subclass gets its database helper here, from the context given at construction.
     */
    public ContextCache(Context context) {
        actorCache = DatabaseHelper.getInstance(context);
    }

}
