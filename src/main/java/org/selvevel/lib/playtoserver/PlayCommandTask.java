/*
 * Handles one raw JSON-RPC request from a client. run parses the body, reads its method name and
 * routes the request to the listener or provider registered on the controller, then sends any
 * reply back to the same client id. Replies come from the message classes' toJson, either echoing
 * the parsed request or built by a provider. StartPlay is answered through
 * PlayToServerController.sendResponse; every other reply goes out through
 * JNIRenterixPlayControl.sendMsg at the end. JSON errors are logged and dropped, so such a body
 * gets no reply.
 */
package org.selvevel.lib.playtoserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.selvevel.playcontrol.JNIRenterixPlayControl;
import renterix.me.vms.lib.util.AppLogger;

final class PlayCommandTask implements Runnable{

	final String body;
	final PlayToServerController controller;
	/**
	 * Identifies the connection that every reply from this task is sent to.
	 */
	final int clientId;

	PlayCommandTask(PlayToServerController controller, String body , int clientId){
		this.controller = controller;
		this.body = body;
		this.clientId = clientId;
	}

	@Override
	public final void run() {
		try {
			// A null body is skipped silently, with no reply and no log entry.
			if (body != null) {
				JSONObject root = new JSONObject(body);
				// getString throws JSONException when the method key is missing; the catch below
				// logs it and nothing is sent.
				String method = root.getString("method");
				// Stays null for unknown methods and for branches whose handler is missing, and in
				// that case nothing is sent.
				String response = null;

				if ("VideoPlayer.StartPlay".equals(method)) {
					StartPlayRequest request = new StartPlayRequest();
					request.parseMessage(body, "params");
					// Every StartPlay is answered here, before routing, so the branch leaves
					// response null.
					PlayToServerController.sendResponse(request.toJson(), clientId);
					// started picks the target: startListener while started, otherwise
					// playerSettings.onPlay; if the chosen one is null the request is dropped
					// after its reply.
					if (controller.started) {
						if (controller.startListener != null) {
							controller.startListener.onStartPlay(request);
						}
					} else {
						if (controller.playerSettings != null) {
							controller.playerSettings.onPlay(request);
						}
					}
				} else if ("VideoPlayer.StopPlay".equals(method)) {
					// The stop reply does not depend on the listener, but it is sent only after
					// onStopPlay returns.
					response = new StopPlayCommand().toJson();
					if (controller.stopListener != null) {
						controller.stopListener.onStopPlay();
					}
				} else if ("VideoPlayer.ControlPlay".equals(method)) {
					ControlPlayRequest request = new ControlPlayRequest();
					request.parseMessage(body, "params");
					// The reply echoes the parsed request and is built before the listener sees
					// it.
					response = request.toJson();
					if (controller.controlListener != null) {
						controller.controlListener.onControlPlay(request);
					}
				} else if ("VideoPlayer.SeekStatus".equals(method)) {
					if (controller.seekStatusProvider != null) {
						// Each provider branch answers only when a provider is set; otherwise the
						// request gets no reply.
						response = controller.seekStatusProvider.getSeekStatus().toJson();
					}
				} else if ("VideoPlayer.GetAudioChannels".equals(method)) {
					if (controller.audioChannelsProvider != null) {
						response = controller.audioChannelsProvider.getAudioChannels().toJson();
					}
				} else if ("VideoPlayer.SetAudioChannel".equals(method)) {
					SetAudioChannelCommand request = new SetAudioChannelCommand();
					// The request is parsed even when no setter is set, but the reply is whatever
					// the setter returns, not this object.
					request.parseMessage(body, "params");
					if (controller.audioSetter != null) {
						response = controller.audioSetter.setAudioChannel(request).toJson();
					}
				} else if ("VideoPlayer.GetSubtitles".equals(method)) {
					if (controller.subtitlesProvider != null) {
						response = controller.subtitlesProvider.getSubtitles().toJson();
					}
				} else if ("VideoPlayer.SetSubTitle".equals(method)) {
					SetSubTitleCommand request = new SetSubTitleCommand();
					request.parseMessage(body, "params");
					if (controller.subtitleSetter != null) {
						response = controller.subtitleSetter.setSubtitle(request).toJson();
					}
				} else if ("VideoPlayer.SetSubTitleHide".equals(method)) {
					// This method never produces a reply, with or without a listener.
					if (controller.subtitleHideListener != null) {
						controller.subtitleHideListener.onSubtitleHide();
					}
				} else if ("VideoPlayer.GetQuality".equals(method)) {
					if (controller.qualityProvider != null) {
						// The provider is only checked for presence; the reply is a fresh
						// QualityRequest, not anything taken from the provider.
						response = new QualityRequest().toJson();
					}
				} else if ("VideoPlayer.GetChapter".equals(method)) {
					if (controller.chapterProvider != null) {
						response = controller.chapterProvider.getChapter().toJson();
					}
				} else if ("VideoPlayer.GetCurrentSubSetting".equals(method)) {
					if (controller.currentSubSettingProvider != null) {
						response = controller.currentSubSettingProvider.getCurrentSubSetting().toJson();
					}
				} else if ("player.GetPlayerStatusInfo".equals(method)) {
					// Not started gives an error reply; started with no provider gives none; a
					// provider returning null gives an error reply; otherwise the reply is the
					// status's getExtraInfo.
					if (controller.started) {
						if (controller.playerStatusProvider != null) {
							PlayerStatusRequest request = controller.playerStatusProvider.getPlayerStatus();
							if (request == null) {
								response = new PlayerStatusRequest().toErrorJson();
							} else {
								response= request.getExtraInfo();
							}
						}
					} else{
						PlayerStatusRequest request = new PlayerStatusRequest();
						response = request.toErrorJson();
					}
				} else if ("VideoPlayer.SetVideoQuality".equals(method)){
					SetVideoQualityCommand request = new SetVideoQualityCommand();
					request.parseMessage(body, "params");
					// The reply echoes the request and is built before the quality listener runs.
					response = request.toJson();
					if (controller.qualityListener != null){
						controller.qualityListener.onVideoQualitySet(request);
					}
				}

				// Sending happens after each branch's listener call, so a slow listener delays the
				// reply.
				if (response != null) {
					JNIRenterixPlayControl.sendMsg(clientId, response);
					AppLogger.info("PlayToServerController parseJsont response " + response);
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught; an exception from a listener or provider propagates
			// out of run.
			e.printStackTrace();
			AppLogger.error("PlayToServerController parseJsont error");
		}
	}
}
