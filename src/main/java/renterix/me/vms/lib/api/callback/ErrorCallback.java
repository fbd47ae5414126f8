/*
 * Failure hooks kept apart from BaseCallback: a failed task, or an exception with an ip.
 */
package renterix.me.vms.lib.api.callback;

public interface ErrorCallback {
	void onFailure(AsyncLoadTask<?> task);

	void onError(Exception error, String ip);
}
