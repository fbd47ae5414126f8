/*
 * Declares no methods; CacheRegistry.getMediaSourceCache returns it, backed by
 * MediaSourceCacheImpl.
 */
package renterix.me.cache;

public interface MediaSourceCache {
}
