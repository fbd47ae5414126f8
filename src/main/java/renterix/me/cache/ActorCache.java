/*
 * Declares no methods; CacheRegistry.getActorCache returns it, built as an ActorCacheImpl.
 */
package renterix.me.cache;

public interface ActorCache {
}
