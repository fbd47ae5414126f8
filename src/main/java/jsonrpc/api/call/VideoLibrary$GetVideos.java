package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the private videos of a library, of one folder when path is given and whose title
 * holds name when it is given; the reply also carries "limits".
 */
public class VideoLibrary$GetVideos extends AbstractCall<VideoModel.PrivVideo> {
    public VideoLibrary$GetVideos(Integer idlibrary, ListModel$Sort sort,
            VideoLibrary$FilterPath path, String name, ListModel$Limits limits) {
        addParameter("idlibrary", idlibrary);
        addParameter("sort", sort);
        addParameter("filter", path);
        addParameter("name", name);
        addParameter("limits", limits);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetVideos";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.PrivVideo> parseMany(JsonNode result) {
        return parseArray(result, "videos", VideoModel.PrivVideo.class);
    }
}
