package jsonrpc.api.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jsonrpc.api.client.JsonRpcClient;

/**
 * URLs of the media server's images: http://host:port/image/<encoded path> on the host the
 * client is set to. A null or empty path gives itself back.
 */
public final class ImageUrls {
    private ImageUrls() {
    }

    public static String getImageUrl(String path) {
        if (path == null || path.length() == 0) {
            return path;
        }
        JsonRpcClient client = JsonRpcClient.getInstance();
        return "http://" + client.getHost() + ":" + client.getPort() + "/image/"
                + encode(path, "UTF-8");
    }

    /**
     * The image scaled to the given width.
     */
    public static String getScaledUrl(String path, int width) {
        String url = getImageUrl(path);
        return url == null || url.length() == 0 ? url : url + "?width=" + width;
    }

    public static String encode(String value, String charset) {
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
