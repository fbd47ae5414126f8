/*
 * Declares no methods; CacheRegistry.getNetMediaCache returns it as a NetMediaCacheImpl.
 */
package renterix.me.cache;

public interface NetMediaCache {

}
