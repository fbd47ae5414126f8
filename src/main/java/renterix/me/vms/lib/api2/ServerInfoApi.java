package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.ApiException;

/**
 * 服务器信息
 * 
 */
public interface ServerInfoApi extends BaseApi {
	/**
	 * 通过服务器ip 端口号 获取服务器名称
	 */
	String getServerName(String path, int name) throws IOException, ApiException;

	/**
	 * 通过key获取服务器token
	 */
	String getServerToken(String path, int name, String clientId)
			throws IOException, ApiException;

	/**
	 * 获取服务器key
	 */
	String getServerKey(String path, int name, String clientId)
			throws IOException, ApiException;

	/**
	 * 获取服务器详情
	 */
	VidOnMeMode.ServerInfoV2 getServerInfo(String path, int name, String clientId)
			throws IOException, ApiException;
}
