/*
 * Declares no methods; CacheRegistry.getDownLoadingCache returns it, backed by
 * DownLoadingCacheImpl.
 */
package renterix.me.cache;

public interface DownLoadingCache {

}
