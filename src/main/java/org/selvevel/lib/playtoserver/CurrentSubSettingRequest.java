/*
 * JSON-RPC response for VideoPlayer.GetCurrentSubSetting carrying the subtitle colour, format,
 * bottom offset, size and sync offset; incoming results are ignored.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class CurrentSubSettingRequest extends JsonRpcMessage {
	public String color;
	public String format;
	public int bottom;
	public int size;
	public double syncSub;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.GetCurrentSubSetting";
	}

	public CurrentSubSettingRequest() {
		
	}

	public CurrentSubSettingRequest(String paramString1,
			String paramString2, int paramInt1, int paramInt2, double paramDouble) {
		this.color = paramString1;
		this.format = paramString2;
		this.bottom = paramInt1;
		this.size = paramInt2;
		this.syncSub = paramDouble;
	}

	public final String toJson() {
		// Fields go into the success envelope's ret object. Calling toJson twice overwrites the
		// same keys in the shared root instead of nesting new ones.
		ObjectNode localObjectNode = buildResult();
		localObjectNode.put("color", this.color);
		localObjectNode.put("format", this.format);
		localObjectNode.put("bottom", this.bottom);
		localObjectNode.put("size", this.size);
		localObjectNode.put("syncSub", this.syncSub);
		return this.root.toString();
	}

	@Override
	public final void onResult(JsonNode result) {
	
	}
}
