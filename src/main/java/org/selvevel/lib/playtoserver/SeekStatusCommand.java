/*
 * Builds the reply to a VideoPlayer.SeekStatus request by writing position and duration onto the
 * node from buildResult and serializing the inherited root.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SeekStatusCommand extends JsonRpcMessage {
    public long position;
    public long duration;

    public SeekStatusCommand() {

    }

    /**
     * Both values are sent exactly as given, with no unit conversion or range check; the
     * no-argument constructor sends 0 for each.
     */
    public SeekStatusCommand(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    protected final String getMethod() {
        return "VideoPlayer.SeekStatus";
    }

    public final String toJson() {
        ObjectNode rpcInfo = buildResult();
        rpcInfo.put("position", position);
        rpcInfo.put("duration", duration);

        return root.toString();
    }

    @Override
    public final void onResult(JsonNode result) {
    }
}
