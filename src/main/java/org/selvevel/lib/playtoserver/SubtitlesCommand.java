/*
 * Builds an outgoing subtitles-state message with update and disable flags and, if one is set, the
 * current track nested from SubtitleTrack.toObjectNode. These are written onto the node from
 * buildInfo before the inherited root is serialized.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubtitlesCommand extends JsonRpcMessage {
    public boolean updateSubtitles;
    public boolean disable;
    public SubtitleTrack currentSubtitle;

    public SubtitlesCommand(){

    }

    /**
     * updateSubtitles starts false and changes only if a caller sets the public field before
     * toJson.
     */
    public SubtitlesCommand(boolean disable, SubtitleTrack currentSubtitle) {
        this.disable = disable;
        this.updateSubtitles = false;
        this.currentSubtitle = currentSubtitle;
    }

    @Override
    protected final String getMethod() {
        return "VideoPlayer.Subtitels";
    }

    public final String toJson() {
        ObjectNode rpcInfo = buildInfo();
        rpcInfo.put("updateSubtitles", updateSubtitles);
        rpcInfo.put("disable", disable);

        // A null track leaves currentSubtitle out instead of writing null.
        if (currentSubtitle != null) {
            rpcInfo.put("currentSubtitle", currentSubtitle.toObjectNode());
        }

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode result) {
    }
}
