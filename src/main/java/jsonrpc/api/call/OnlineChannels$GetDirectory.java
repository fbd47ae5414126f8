/*
 * Builds the request with one "path" parameter and reads the reply's "files" array into FileItem
 * models through parseArray. AbstractCall.setResponse routes the result to parseMany because
 * returnsList is true.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.ChannelsModel;

import org.codehaus.jackson.JsonNode;

/**
 * The channels (path "addons://sources/video/..."), or the folders and files of a channel or
 * folder path.
 */
public class OnlineChannels$GetDirectory extends AbstractCall<ChannelsModel.FileItem> {
    public OnlineChannels$GetDirectory(String path) {
        addParameter("path", path);
    }

    @Override
    public final String getName() {
        return "OnlineChannels.GetDirectory";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<ChannelsModel.FileItem> parseMany(JsonNode result) {
        // A reply without a "files" array gives an empty list, not null.
        return parseArray(result, "files", ChannelsModel.FileItem.class);
    }
}
