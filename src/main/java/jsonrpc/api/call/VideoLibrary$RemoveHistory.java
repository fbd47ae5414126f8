package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;

import org.codehaus.jackson.JsonNode;

/**
 * Removes a file's record from the play history, or every record when idfile is null.
 */
public class VideoLibrary$RemoveHistory extends AbstractCall<Boolean> {
    public VideoLibrary$RemoveHistory(Integer idfile) {
        addParameter("idfile", idfile);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.RemoveHistory";
    }

    @Override
    protected final boolean returnsList() {
        return false;
    }

    @Override
    protected final Object parseOne(JsonNode result) {
        return result != null && result.has("ret") && result.get("ret").getBooleanValue();
    }
}
