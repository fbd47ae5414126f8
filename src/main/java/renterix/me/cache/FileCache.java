/*
 * Declares no methods; CacheRegistry.getFileCache hands it out as a FileCacheImpl.
 */
package renterix.me.cache;

public interface FileCache {
}
