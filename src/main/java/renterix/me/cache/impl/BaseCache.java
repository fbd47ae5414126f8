package renterix.me.cache.impl;

import java.io.Serializable;

/**
 * Base type of the caches, typed by entity T and key ID.
 */
public abstract class BaseCache<T, ID extends Serializable> {

    /**
     * Protected and empty, so subclasses add their own setup after it.
     */
    protected BaseCache() {
    }

}
