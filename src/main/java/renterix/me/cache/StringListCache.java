/*
 * Declares no methods; CacheRegistry.getStringListCache returns it as a StringListCacheImpl.
 */
package renterix.me.cache;

public interface StringListCache {
}
