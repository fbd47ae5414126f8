/*
 * JSON-RPC response for VideoPlayer.GetSubtitles listing the available subtitle tracks and the
 * selected one. fillSubtitles writes everything into root and toJson only serialises it, so
 * fillSubtitles must run first or toJson returns an empty object.
 */
package org.selvevel.lib.playtoserver;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class SubtitlesRequest extends JsonRpcMessage {
	public boolean hidden = false;
	private List<SubtitleTrack> subtitleList = new ArrayList();
	/**
	 * Copied into every track's value entry, so all listed tracks carry the same value.
	 */
	public String subtitleValue;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.GetSubtitles";
	}

	@Override
	public final void onResult(JsonNode result) {
	}

	public final String toJson() {
		return this.root.toString();

	}
	
	public final void fillSubtitles(List<SubtitleTrack> subtitles, SubtitleTrack currentSubtitle, boolean hidden) {
		ObjectNode localObjectNode = buildResult();
		// The hidden parameter, not the field of the same name, is written as disable.
		localObjectNode.put("disable", hidden);
		if (currentSubtitle != null) {
			localObjectNode.put("currentSubtitle",
					currentSubtitle.toObjectNode());
		}
		// putArray replaces any earlier array, so a second fillSubtitles call leaves only the
		// second list. The array is created even for a null list, which then yields an empty
		// array.
		ArrayNode localArrayNode = localObjectNode.putArray("subtitles");
		if (subtitles != null) {
			for (int i = 0;;) {
				if (i >= subtitles.size())
					return;
				ObjectNode subObjectNode = this.mapper.createObjectNode();
				// Each track becomes one object with language, stream_id, index and value. For
				// example, two tracks give two entries that both carry subtitleValue.
				SubtitleTrack localSubtitleTrack = subtitles.get(i);
				subObjectNode.put("language", localSubtitleTrack.language);
				subObjectNode.put("stream_id", localSubtitleTrack.streamId);
				subObjectNode.put("index", localSubtitleTrack.index);
				subObjectNode.put("value", this.subtitleValue);
				localArrayNode.add(subObjectNode);
				i++;				
			}
		}
	}
}
