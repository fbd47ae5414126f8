/*
 * Builds the reply to a VideoPlayer.GetChapter request: toJson writes the chapter number onto the
 * node from buildResult and serializes the inherited root, and inbound results are ignored.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class GetChapterCommand extends JsonRpcMessage {
    public int chapter;

    public GetChapterCommand() {

    }

    public GetChapterCommand(int chapter) {
        this.chapter = chapter;
    }

    @Override
    protected final String getMethod() {
        return "VideoPlayer.GetChapter";
    }

    /**
     * The no-argument constructor leaves chapter at 0, and that value is sent as is.
     */
    public final String toJson() {
        ObjectNode result = buildResult();
        result.put("chapter", chapter);

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode requestNode) {

    }
}
