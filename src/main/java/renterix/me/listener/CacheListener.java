/*
 * Listener interface with no methods, so implementing it needs no code.
 */
package renterix.me.listener;

public interface CacheListener {

}
