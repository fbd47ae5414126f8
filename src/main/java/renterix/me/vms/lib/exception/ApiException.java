package renterix.me.vms.lib.exception;

/**
 * A request could not be made: the library was called without what it needs, such as a context.
 * Screens test for it before the RPC and I/O errors.
 */
public class ApiException extends Exception {
	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}
}
