package jsonrpc.api.exception;

/**
 * A call that failed on the client's side: no usable reply came back from the server.
 */
public class ApiException extends JsonRpcException {
    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
