package jsonrpc.api.exception;

/**
 * The "error" member of a JSON-RPC response: its code and message.
 */
public class ResponseException extends JsonRpcException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }
}
