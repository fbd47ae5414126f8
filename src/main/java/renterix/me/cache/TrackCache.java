/*
 * Declares no methods; CacheRegistry.getTrackCache returns it, implemented by TrackCacheImpl.
 */
package renterix.me.cache;

public interface TrackCache {
}
