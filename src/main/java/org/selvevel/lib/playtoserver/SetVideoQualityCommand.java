/*
 * Parses a requested video quality and bitrate from a JSON node in onResult; toJson replies with
 * an empty result that carries neither field.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;

public final class SetVideoQualityCommand extends JsonRpcMessage {
	public String quality;
	public String bitrate;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.SetVideoQuality";
	}

	public final String toJson() {
		buildResult();
		return root.toString();
	}

	@Override
	public final void onResult(JsonNode requestNode) {
		// Both fields are read as text, and a missing key leaves null.
		quality = requestNode.has("quality") ? requestNode.get("quality").getTextValue() : null;
		bitrate = requestNode.has("bitrate") ? requestNode.get("bitrate").getTextValue() : null;
	}
}
