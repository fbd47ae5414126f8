/*
 * Declares no methods; CacheRegistry.getGenreCache returns it, implemented by GenreCacheImpl.
 */
package renterix.me.cache;

public interface GenreCache {
}
