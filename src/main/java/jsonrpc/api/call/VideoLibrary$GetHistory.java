/*
 * Sends only the slice to return and reads the reply's "history" array into HistoryRecord models.
 * The "limits" that come back beside it are for Limit$Limits to read.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the play history, last played first; the reply also carries "limits".
 */
public class VideoLibrary$GetHistory extends AbstractCall<VideoModel.HistoryRecord> {
    public VideoLibrary$GetHistory(ListModel$Limits limits) {
        // With new ListModel$Limits(20, 0), the request asks for records 0 to 19. The constructor
        // takes end before start.
        addParameter("limits", limits);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetHistory";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.HistoryRecord> parseMany(JsonNode result) {
        return parseArray(result, "history", VideoModel.HistoryRecord.class);
    }
}
