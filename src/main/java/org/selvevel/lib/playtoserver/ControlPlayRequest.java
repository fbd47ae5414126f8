/*
 * JSON-RPC message for VideoPlayer.ControlPlay: it reads command and value text from an incoming
 * result and serialises an empty success response.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;

public final class ControlPlayRequest extends JsonRpcMessage {
	public String command;
	public String value;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.ControlPlay";
	}

	@Override
	public final void onResult(JsonNode result) {
		// A missing key leaves the field null, and so does a present value that is not text,
		// because getTextValue returns null for it.
		this.command = (result.has("command") ? result.get("command")
				.getTextValue() : null);
		this.value = (result.has("value") ? result.get("value").getTextValue()
				: null);
	}

	public final String toJson() {
		buildResult();
		return this.root.toString();
	}
}
