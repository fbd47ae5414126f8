/*
 * Keeps one shared client holding a host, port and user name; execute uses those stored values,
 * while executeOnHost and ping take them per call. All three go through post, which builds the
 * connection, writes the request, checks the HTTP status and unwraps the JSON reply. ImageUrls
 * reads getHost and getPort, so setHost also moves the image URLs to the new server.
 */
package jsonrpc.api.client;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jsonrpc.api.AbstractModel;
import jsonrpc.api.error.AuthException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Sends JSON-RPC 2.0 requests to the media server: an HTTP POST of the request to
 * http://host:port/jsonrpc, the user name carried as HTTP basic authentication with an empty
 * password. A 200 reply with an empty body gives null; a reply holding "error" throws
 * ResponseException, HTTP 401 throws AuthException, any other status or a body that is not a
 * JSON object throws ClientException, and a failed connection throws IOException.
 */
public class JsonRpcClient {
    public static final int DEFAULT_PORT = 32080;
    public static final String PATH = "/jsonrpc";

    /**
     * Milliseconds, applied both to connecting and to reading; ping uses PING_TIMEOUT instead, so
     * an unreachable host fails after 3 s rather than 15 s.
     */
    private static final int TIMEOUT = 15000;
    private static final int PING_TIMEOUT = 3000;

    private static JsonRpcClient instance;

    private String host = "127.0.0.1";
    private int port = DEFAULT_PORT;
    private String username;

    /**
     * Creates the shared client on the first call only; being synchronized, two threads calling at
     * once still end up with a single instance.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new JsonRpcClient();
        }
    }

    public static JsonRpcClient getInstance() {
        // Going through init on every call means getInstance never returns null.
        init();
        return instance;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Changes the target of later execute calls and of the image URLs built from getHost and
     * getPort; executeOnHost and ping ignore these fields.
     */
    public void setHost(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ObjectNode execute(ObjectNode request)
            throws IOException, ClientException, ResponseException {
        return post(request, host, port, username, TIMEOUT);
    }

    public ObjectNode executeOnHost(ObjectNode request, String host, int port, String username)
            throws IOException, ClientException, ResponseException {
        return post(request, host, port, username, TIMEOUT);
    }

    /**
     * Like executeOnHost with a short timeout; an error reply becomes a ClientException.
     */
    public ObjectNode ping(ObjectNode request, String host, int port, String username)
            throws IOException, ClientException {
        try {
            return post(request, host, port, username, PING_TIMEOUT);
        } catch (ResponseException e) {
            // AuthException is a ResponseException too, so a 401 during ping also comes back as a
            // ClientException carrying its message.
            throw new ClientException(e.getMessage());
        }
    }

    private ObjectNode post(ObjectNode request, String host, int port, String username,
            int timeout) throws IOException, ClientException, ResponseException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http", host, port, PATH)
                .openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Enabling output makes HttpURLConnection send the request as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // A null user name sends no Authorization header at all.
            if (username != null) {
                // The colon with nothing after it encodes the empty password; NO_WRAP keeps the
                // Base64 value on one header line.
                connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(
                        (username + ":").getBytes("UTF-8"), Base64.NO_WRAP));
            }
            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the written body and waits for the reply. The 401 check comes
            // before the general status check, so a refused user gets AuthException rather than
            // ClientException.
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new AuthException("User " + username + " refused by " + host);
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ClientException("HTTP " + status + " from " + host + ":" + port);
            }
            byte[] body = readAll(connection.getInputStream());
            // An empty 200 body returns null before any parsing, so callers of execute,
            // executeOnHost and ping must handle a null result.
            if (body.length == 0) {
                return null;
            }
            JsonNode response;
            try {
                response = AbstractModel.MAPPER.readTree(new String(body, "UTF-8"));
            } catch (JsonProcessingException e) {
                throw new ClientException("Not a JSON-RPC response: " + e.getMessage());
            }
            // Valid JSON that is an array or a bare value is rejected too, since only an object
            // can carry result or error.
            if (!(response instanceof ObjectNode)) {
                throw new ClientException("Not a JSON-RPC response: " + response);
            }
            JsonNode error = response.get("error");
            // An "error" member set to JSON null counts as no error. A missing code reads as 0,
            // and a missing or non-text message as null.
            if (error != null && !error.isNull()) {
                throw new ResponseException(error.path("code").getIntValue(),
                        error.path("message").getTextValue());
            }
            return (ObjectNode) response;
        } finally {
            // Runs on every path, including each thrown exception, so the connection is released
            // whether the call succeeds or fails.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies at most 4096 bytes per read until end of stream; a 10,000-byte body therefore
        // takes at least three reads.
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
