/*
 * JSON-RPC message for player.GetPlayerStatusInfo that serialises three ways: as a bare request
 * with a fresh random id, as a success response with the player status fields and nested playback
 * state, or as an error response.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.node.ObjectNode;

public final class PlayerStatusRequest extends PlayerStatusCommand {
	
	public PlayerStatusRequest() {
		
	}
	
	public PlayerStatusRequest(String paramString1, String paramString2,
			String paramString3, String paramString4, String paramString5,
			PlaybackState paramPlaybackState) {
		super(paramString1, paramString2, paramString3, paramString4,
				paramString5, paramPlaybackState);
	}

	@Override
	protected final String getMethod() {
		return "player.GetPlayerStatusInfo";
	}

	@Override
	public final String toJson() {
		buildRequest();
		return this.root.toString();
	}

	@Override
	public final String getExtraInfo() {
		// Status fields come from PlayerStatusCommand. playInfo is added only when set, as the
		// node PlaybackState.toJson builds.
		ObjectNode localObjectNode = buildResult();
		localObjectNode.put("playDeviceName", this.playDeviceName);
		localObjectNode.put("playState", this.playState);
		localObjectNode.put("requestMode", this.requestMode);
		localObjectNode.put("quality", this.quality);
		localObjectNode.put("bitrate", this.bitrate);
		if (this.playInfo != null)
			localObjectNode.put("playInfo", this.playInfo.toJson());
		return this.root.toString();
	}

	public final String toErrorJson() {
		// Writes flag false. If this object already built a result, its existing ret contents are
		// kept.
		buildError();
		return this.root.toString();
	}
}
