package renterix.me.vms.lib.api.request;

import jsonrpc.api.call.model.VidOnMeMode;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.BaseCallback;

/**
 * 获取服务器信息的相关回调
 * 
 * 
 */
public interface ServerInfoConnector extends BaseCallback {
	/**
	 * 获取服务器信息
	 */
	void onServerInfo(AsyncLoadTask<VidOnMeMode.ServerInfoV2> task, String path, int count,
			String name);
}
