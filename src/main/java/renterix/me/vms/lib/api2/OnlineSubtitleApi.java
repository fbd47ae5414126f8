package renterix.me.vms.lib.api2;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

/**
 * 在线字幕
 * 
 */
public interface OnlineSubtitleApi extends BaseApi {
	/**
	 * 获取字幕在服务器上的地址
	 */
	String getSubtitleUrl(String path, int value, int name, int limitx,
			String filter, String value1, String newId, String per)
			throws IOException, ApiException, ResponseException;

	/**
	 * 获取分享的字幕列表
	 */
	List<VidOnMeMode.OnlineSubtitleList> getOnlineSubtitleLists(String path, int limitx,
			int scope, int value, String filter, String name) throws IOException,
			ApiException, ResponseException;

	/**
	 * 获取字幕列表
	 */
	List<VidOnMeMode.OnlineSubtitle> getOnlineSubtitles(String path, int count, String name)
			throws IOException, ApiException, ResponseException;
}
