package mediaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Stand-in for the media server that the app browses and plays from (the real server can't be
 * had). It serves the small library that MediaLibrary reads from stubs/data/library.json, on
 * 127.0.0.1 only:
 * <ul>
 * <li>POST /jsonrpc: a JSON-RPC 2.0 request, answered with {"jsonrpc":"2.0","id":..,"result":..}
 * or {"jsonrpc":"2.0","id":..,"error":{"code":..,"message":..}}. The user comes as HTTP basic
 * authentication; any user is let in.</li>
 * <li>GET /image/&lt;path&gt; and GET /download/&lt;path&gt;: a file of the library (/media/..)
 * or one the server made (/data/..), or a home video by its id, as the player asks for one;
 * downloading a video of the library is playing it, and writes the play history.</li>
 * <li>POST /upload: an &lt;uploadHead&gt; XML line, CRLF, then a subtitle's bytes; the reply
 * &lt;uploadResData path=".."/&gt; names where the server keeps it.</li>
 * </ul>
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=mediaserver.MediaServer [-Dexec.args="port [data file]"]; the port may also
 * come from -Dmediaserver.port, the data file from -Dmediaserver.data (defaults 32080 and
 * stubs/data/library.json).
 */
public final class MediaServer {
    static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer http;
    private final MediaLibrary library;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("mediaserver.port", 32080);
        String data = args.length > 1 ? args[1]
                : System.getProperty("mediaserver.data", "stubs/data/library.json");
        MediaServer server = new MediaServer(new File(data), port);
        System.out.println("Media server stand-in on http://127.0.0.1:" + server.getPort()
                + "/ serving " + data);
    }

    /**
     * Starts serving at once; port 0 takes a free port.
     */
    public MediaServer(File dataFile, int port) throws IOException {
        library = new MediaLibrary(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/jsonrpc", this::jsonrpc);
        http.createContext("/image/", exchange -> file(exchange, "/image/", false));
        http.createContext("/download/", exchange -> file(exchange, "/download/", true));
        http.createContext("/upload", this::upload);
        http.start();
        library.port = getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * Stops serving and deletes the files the server made.
     */
    public void stop() throws IOException {
        http.stop(0);
        library.deleteWorkDir();
    }

    private void jsonrpc(HttpExchange exchange) throws IOException {
        JsonNode request = MAPPER.readTree(exchange.getRequestBody());
        ObjectNode response = MAPPER.createObjectNode();
        response.put("jsonrpc", "2.0");
        response.put("id", request.get("id"));
        try {
            response.put("result", library.call(request.path("method").asText(),
                    request.path("params"), exchange.getRequestHeaders().getFirst("Host"),
                    user(exchange)));
        } catch (UnsupportedOperationException e) {
            error(response, -32601, e.getMessage());
        } catch (IllegalArgumentException e) {
            error(response, -32602, e.getMessage());
        }
        send(exchange, 200, "application/json", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(ObjectNode response, int code, String message) {
        ObjectNode error = response.putObject("error");
        error.put("code", code);
        error.put("message", message);
    }

    private static String user(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
        return pair.substring(0, pair.indexOf(':'));
    }

    private void file(HttpExchange exchange, String prefix, boolean play) throws IOException {
        String path = library.videoPath(URLDecoder.decode(
                exchange.getRequestURI().getRawPath().substring(prefix.length()), "UTF-8"));
        File file = library.resolve(path);
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", ("No file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (play) {
            library.played(path);
        }
        send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                Files.readAllBytes(file.toPath()));
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        int eol = 0;
        while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
            eol++;
        }
        String head = new String(body, 0, eol, StandardCharsets.UTF_8);
        byte[] data = java.util.Arrays.copyOfRange(body, Math.min(eol + 2, body.length), body.length);
        String path = library.upload(tag(head, "srcFullName"), tag(head, "playfilepath"), data);
        send(exchange, 200, "text/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><uploadResData path=\""
                + path + "\"/>").getBytes(StandardCharsets.UTF_8));
    }

    private static String tag(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        return start < 0 || end < start ? "" : xml.substring(start + name.length() + 2, end);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
