/*
 * Declares no methods; CacheRegistry.getUploadStatusCache returns it as an UploadStatusCacheImpl.
 */
package renterix.me.cache;

public interface UploadStatusCache {
}
