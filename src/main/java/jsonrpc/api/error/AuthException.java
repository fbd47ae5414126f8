package jsonrpc.api.error;

import jsonrpc.api.exception.ResponseException;

/**
 * The server refused the user (HTTP 401).
 */
public class AuthException extends ResponseException {
    private static final long serialVersionUID = 1L;

    public AuthException(String message) {
        super(401, message);
    }
}
