/*
 * Snapshot of the current playback: position, duration, chapters, mode, source, titles, artwork
 * and episode data. It is serialised as a plain JSON object to embed inside other messages, such
 * as PlayerStatusRequest's playInfo. Incoming results are ignored, and toJson builds a fresh node
 * without touching the inherited root.
 */
package org.selvevel.lib.playtoserver;

import android.text.TextUtils;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

public final class PlaybackState extends JsonRpcMessage {
	public String backdrop;
	public int chapter;
	public int chapterTotal;
	public String deviceName;
	public String displayMode;
	public long duration;
	public String ff;
	public String rew;
	public String file;
	public String host;
	public int port;
	public String serverName;
	public String thumbnail;
	public String title;
	public boolean threeD;
	public int playMode;

	@Override
	protected final String getMethod() {
		// toJson never calls the envelope builders, so this method name is not read there.
		return null;
	}

	@Override
	public final void onResult(JsonNode result) {
	}

	public PlaybackState() {
		
	}
	
	/**
	 * -1 for season, episode and tvShowId means unset, the same default StartPlayRequest uses when
	 * those keys are missing.
	 */
	public int season = -1;

	public int tvShowId = -1;

	/**
	 * Arguments are positional and many share a type, so two swapped String or int arguments still
	 * compile. vstdiumId is stored as tvShowId.
	 */
	public PlaybackState(long position, long duration, int chapter, int chapterTotal,
			int playMode, String displayMode, boolean threeD, String host, int port,
			String file, String title, String thumbnail, String backdrop,
			String ff, String rew, String deviceName, String serverName,
			int vstdiumId, int season, int episode) {
		this.position = position;
		this.duration = duration;
		this.chapter = chapter;
		this.chapterTotal = chapterTotal;
		this.playMode = playMode;
		this.displayMode = displayMode;
		this.threeD = threeD;
		this.host = host;
		this.port = port;
		this.file = file;
		this.title = title;
		this.thumbnail = thumbnail;
		this.ff = ff;
		this.rew = rew;
		this.deviceName = deviceName;
		this.serverName = serverName;
		this.tvShowId = vstdiumId;
		this.season = season;
		this.episode = episode;
		this.backdrop = backdrop;
	}

	public int episode = -1;

	public final ObjectNode toJson() {
		// A new node is built on every call, separate from root, so repeated calls do not
		// accumulate keys.
		ObjectNode localObjectNode = this.mapper.createObjectNode();
		localObjectNode.put("position", this.position);
		localObjectNode.put("duration", this.duration);
		localObjectNode.put("chapter", this.chapter);
		localObjectNode.put("chapterTotal", this.chapterTotal);
		localObjectNode.put("playMode", this.playMode);
		localObjectNode.put("displayMode", this.displayMode);
		// The JSON key is 3D even though the field is threeD.
		localObjectNode.put("3D", this.threeD);
		if (!TextUtils.isEmpty("host"))
			localObjectNode.put("host", this.host);
		localObjectNode.put("port", this.port);
		// file, thumbnail and title are left out when null or empty. The other strings are always
		// written, and a null one becomes a JSON null.
		if (!TextUtils.isEmpty(this.file))
			localObjectNode.put("file", this.file);
		if (!TextUtils.isEmpty(this.thumbnail))
			localObjectNode.put("thumbnail", this.thumbnail);
		if (!TextUtils.isEmpty("ff"))
			localObjectNode.put("ff", this.ff);
		if (!TextUtils.isEmpty(this.title))
			localObjectNode.put("title", this.title);
		if (!TextUtils.isEmpty("rew"))
			localObjectNode.put("rew", this.rew);
		localObjectNode.put("deviceName", this.deviceName);
		localObjectNode.put("serverName", this.serverName);
		// Written under idTVshow, the same key StartPlayRequest reads into tvShowId.
		localObjectNode.put("idTVshow", tvShowId);
		localObjectNode.put("season", this.season);
		localObjectNode.put("episode", this.episode);
		localObjectNode.put("backdrop", this.backdrop);
		return localObjectNode;
	}
	
	public long position;
}
