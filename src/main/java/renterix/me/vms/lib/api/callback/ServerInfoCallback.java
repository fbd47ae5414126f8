package renterix.me.vms.lib.api.callback;

import jsonrpc.api.call.model.VidOnMeMode;

/**
 * 获取服务器信息的相关回调
 * 
 * 
 */
public interface ServerInfoCallback extends BaseCallback {
	/**
	 * 获取服务器信息
	 */
	void onServerInfo(AsyncLoadTask<VidOnMeMode.ServerInfoV2> task, String path, int count,
			String name);
}
