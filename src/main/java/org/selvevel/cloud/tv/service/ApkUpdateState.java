/*
 * Mutable holder that the update listeners fill in and post with their events: check response,
 * state code, download progress and file path.
 */
package org.selvevel.cloud.tv.service;

import com.umeng.update.UpdateResponse;

/**
 * 外部更新客户端数据辅助返回类
 *
 */
public final class ApkUpdateState {
    final ApkUpdateService service;

	public UpdateResponse response;
	public int state;
	public int progress;//下载文件进度值
	public String filePath;//下载文件路径
	
	public ApkUpdateState(ApkUpdateService service){
		this.service = service;
	}
}
