package jsonrpc.api.client;

import jsonrpc.api.exception.ApiException;

/**
 * The server's reply was not a JSON-RPC response: a failed HTTP status or a body that is not a
 * JSON object.
 */
public class ClientException extends ApiException {
    private static final long serialVersionUID = 1L;

    public ClientException(String message) {
        super(message);
    }
}
