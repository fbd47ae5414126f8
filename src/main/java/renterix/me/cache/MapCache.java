/*
 * Declares no methods; CacheRegistry.getMapCache returns it as a MapCacheImpl.
 */
package renterix.me.cache;

public interface MapCache {

}
