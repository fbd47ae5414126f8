/*
 * Adds no members to BaseCallback; implementers supply only its methods.
 */
package renterix.me.vms.lib.api.callback;

public interface DefaultCallback extends BaseCallback {
	
}
