package jsonrpc.api.exception;

/**
 * A call that the server answered with an error.
 */
public class JsonRpcException extends Exception {
    private static final long serialVersionUID = 1L;

    public JsonRpcException(String message) {
        super(message);
    }
}
