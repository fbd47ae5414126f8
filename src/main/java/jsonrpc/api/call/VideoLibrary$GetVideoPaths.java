/*
 * Sends library id, sort and limits, and reads the reply's "paths" array into PrivVideoPaths
 * models. The "limits" returned beside them are read by Limit$Limits.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the folders of the private videos of a library; the reply also carries "limits".
 */
public class VideoLibrary$GetVideoPaths extends AbstractCall<VideoModel.PrivVideoPaths> {
    public VideoLibrary$GetVideoPaths(Integer idlibrary, ListModel$Sort sort,
            ListModel$Limits limits) {
        addParameter("idlibrary", idlibrary);
        addParameter("sort", sort);
        // With new ListModel$Limits(50, 0), the request asks for folders 0 to 49, since the
        // constructor takes end first.
        addParameter("limits", limits);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetVideoPaths";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.PrivVideoPaths> parseMany(JsonNode result) {
        // Returns an empty list when no "paths" array comes back.
        return parseArray(result, "paths", VideoModel.PrivVideoPaths.class);
    }
}
