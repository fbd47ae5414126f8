/*
 * Builds an outgoing VideoPlayer.PlayerStatus message describing the playing device, its state,
 * request mode, quality and bitrate, with an optional nested playback state. toJson writes these
 * onto the node from buildInfo and serializes the inherited root. Unlike most message classes
 * here, the class and these methods are not final, so subclasses can override getMethod, toJson
 * and getExtraInfo.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public class PlayerStatusCommand extends JsonRpcMessage {
	public String playDeviceName;
	public String playState;
	public String requestMode;
	public String quality;
	public String bitrate;
	public PlaybackState playInfo;

	public PlayerStatusCommand() {

	}

	public PlayerStatusCommand(String playDeviceName, String playState, String requestMode,
	                           String quality, String bitrate, PlaybackState playInfo) {
		this.playDeviceName = playDeviceName;
		this.playState = playState;
		this.requestMode = requestMode;
		this.quality = quality;
		this.bitrate = bitrate;
		this.playInfo = playInfo;
	}

	@Override
	protected String getMethod() {
		return "VideoPlayer.PlayerStatus";
	}

	public String toJson() {
		ObjectNode rpcInfo = buildInfo();
		rpcInfo.put("playDeviceName", playDeviceName);
		rpcInfo.put("playState", playState);
		rpcInfo.put("requestMode", requestMode);
		rpcInfo.put("quality", quality);
		rpcInfo.put("bitrate", bitrate);
		// The nested value is PlaybackState's own toJson output; a null playInfo leaves the key
		// out.
		if (playInfo != null) {
			rpcInfo.put("playInfo", playInfo.toJson());
		}

		return root.toString();
	}

	@Override
	public final void onResult(JsonNode result) {
	}

	public String getExtraInfo() {
		return null;
	}
}
