/*
 * JSON-RPC message for VideoPlayer.StartPlay. onResult copies the play target out of the incoming
 * result: server, address, port, file, titles, episode data, ports, mode and library. toJson
 * answers with an empty success response.
 */
package org.selvevel.lib.playtoserver;

import org.codehaus.jackson.JsonNode;

public final class StartPlayRequest extends JsonRpcMessage {
	public String deviceName;
	public String file;
	public String ip;
	public int port;
	public String quality;
	public String serverName;
	public String serverType;
	public String thumbnail;
	public String title;
	/**
	 * -1 marks season, episode and tvShowId as unset; onResult restores these defaults when a key
	 * is absent.
	 */
	public int season = -1;
	public int episode = -1;
	public int tvShowId = -1;
	public String vtxport;
	public String tcpport;
	/**
	 * Defaults to 1, which onResult also uses when playMode is missing.
	 */
	public int playMode = 1;
	/**
	 * Starts at 0 but becomes 1 when onResult finds no libraryid key.
	 */
	public int libraryId;
	public String backdrop;

	@Override
	protected final String getMethod() {
		return "VideoPlayer.StartPlay";
	}

	@Override
	public final void onResult(JsonNode result) {
		this.serverName = (result.has("serverName") ? result.get("serverName")
				.getTextValue() : null);
		this.serverType = (result.has("serverType") ? result.get("serverType")
				.getTextValue() : null);
		this.ip = (result.has("ip") ? result.get("ip").getTextValue() : null);
		// A missing port gives 0. A present non-numeric value also reads as 0, so a port sent as
		// the string "8080" becomes 0.
		this.port = (result.has("port") ? result.get("port").getIntValue()
				: 0);
		this.file = (result.has("file") ? result.get("file").getTextValue() : null);
		this.title = (result.has("title") ? result.get("title").getTextValue()
				: null);
		this.quality = (result.has("quality") ? result.get("quality")
				.getTextValue() : null);
		this.episode = (result.has("episode") ? result.get("episode")
				.getIntValue() : -1);
		this.season = (result.has("season") ? result.get("season")
				.getIntValue() : -1);
		this.tvShowId = (result.has("idTVshow") ? result.get("idTVshow")
				.getIntValue() : -1);
		this.deviceName = (result.has("deviceName") ? result.get("deviceName")
				.getTextValue() : null);
		this.thumbnail = (result.has("thumbnail") ? result.get("thumbnail")
				.getTextValue() : null);
		this.playMode = (result.has("playMode") ? result.get("playMode")
				.getIntValue() : 1);
		// vtxport and tcpport are read as text, so a numeric JSON value gives null here.
		this.vtxport = (result.has("vtxport") ? result.get("vtxport")
				.getTextValue() : null);
		this.tcpport = (result.has("tcpport") ? result.get("tcpport")
				.getTextValue() : null);
		// The JSON key is lowercase libraryid, unlike the field name.
		this.libraryId = (result.has("libraryid") ? result.get("libraryid")
				.getIntValue() : 1);
		this.backdrop = (result.has("backdrop") ? result.get("backdrop")
				.getTextValue() : null);
	}

	public final String toJson() {
		buildResult();
		return this.root.toString();
	}

	@Override
	public final String toString() {
		return "[ip" + this.ip + "port" + this.port + "]";
	}
}
