package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * Has the server fetch a subtitle file found by a scraper and keep it beside the played file; the
 * reply gives the subtitle's path on the server.
 */
public class VideoLibrary$DownloadSubtitle extends AbstractCall<String> {
    public VideoLibrary$DownloadSubtitle(String playfilepath, int scraperid, String downloadurl) {
        addParameter("playfilepath", playfilepath);
        addParameter("scraperid", scraperid);
        addParameter("downloadurl", downloadurl);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.DownloadSubtitle";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        return result != null && result.has("path") ? result.get("path").getTextValue() : null;
    }
}
