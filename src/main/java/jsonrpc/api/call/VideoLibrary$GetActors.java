package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.VideoModel;

import org.codehaus.jackson.JsonNode;

/**
 * A slice of the actors of a library, of a type and genre ("all" for any); the reply also carries
 * "limits" (Limit$Limits).
 */
public class VideoLibrary$GetActors extends AbstractCall<VideoModel.ActorDetail> {
    public VideoLibrary$GetActors(String type, String genre, int idlibrary,
            ListModel$Limits limits, ListModel$Sort sort) {
        addParameter("type", type);
        addParameter("genre", genre);
        addParameter("idlibrary", idlibrary);
        addParameter("limits", limits);
        addParameter("sort", sort);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetActors";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<VideoModel.ActorDetail> parseMany(JsonNode result) {
        return parseArray(result, "actors", VideoModel.ActorDetail.class);
    }
}
