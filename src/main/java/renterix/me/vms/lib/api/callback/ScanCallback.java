package renterix.me.vms.lib.api.callback;

import jsonrpc.api.result.FileListResult;

/**
 * 扫描回调
 */
public interface ScanCallback extends BaseCallback {
	/**
	 * 返回 FileListResult 对象的回调
	 */
	public void onResult(AsyncLoadTask<FileListResult> task, final String url);

	/**
	 * 返回文本格式的回调
	 */
	public void onText(AsyncLoadTask<String> task, final String url);
}
