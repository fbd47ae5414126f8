/*
 * Builds the empty-result reply for VideoPlayer.StopPlay, which is sent whether or not a stop
 * listener is registered.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;

public final class StopPlayCommand extends JsonRpcMessage {
    @Override
    protected final String getMethod() {
        return "VideoPlayer.StopPlay";
    }

    public final String toJson() {
        buildResult();

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode requestNode) {

    }
}
