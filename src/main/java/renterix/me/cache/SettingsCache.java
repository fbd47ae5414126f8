/*
 * Declares no methods; CacheRegistry.getSettingsCache returns it, built as a SettingsCacheImpl.
 */
package renterix.me.cache;

public interface SettingsCache {

}
