/*
 * Declares no methods; CacheRegistry.getBackupFileCache returns it as a BackupFileCacheImpl.
 */
package renterix.me.cache;

public interface BackupFileCache {
}
