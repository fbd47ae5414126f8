/*
 * Declares no methods; CacheRegistry.getVideoCache returns it, backed by VideoCacheImpl.
 */
package renterix.me.cache;

public interface VideoCache {
}
