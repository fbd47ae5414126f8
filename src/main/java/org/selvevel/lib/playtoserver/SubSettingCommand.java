/*
 * Builds an outgoing VideoPlayer.SubSetting message carrying subtitle color, format, bottom, size
 * and sync values, written onto the node from buildInfo before the inherited root is serialized.
 * Nothing is read back, so onResult is empty.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubSettingCommand extends JsonRpcMessage {
    public String color;
    public String format;
    public int bottom;
    public int size;
    public double syncSub;

    public SubSettingCommand() {

    }

    public SubSettingCommand(String color, String format, int bottom
            , int size, double syncSub) {
        this.color = color;
        this.format = format;
        this.bottom = bottom;
        this.size = size;
        this.syncSub = syncSub;
    }

    @Override
    protected final String getMethod() {
        return "VideoPlayer.SubSetting";
    }

    public final String toJson() {
        ObjectNode rpcInfo = buildInfo();

        rpcInfo.put("color", color);
        rpcInfo.put("format", format);
        rpcInfo.put("bottom", bottom);
        rpcInfo.put("size", size);
        // syncSub is sent as a JSON number that can have a fractional part; the no-argument
        // constructor sends null text fields and zero numbers.
        rpcInfo.put("syncSub", syncSub);


        return root.toString();
    }

    @Override
    public final void onResult(JsonNode result) {
    }
}
