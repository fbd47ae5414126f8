/*
 * Hooks for upgrade status, mirroring UpgradeApi: two Boolean checks and an UpgradeState, each
 * also given a path and peerId.
 */
package renterix.me.vms.lib.api.callback;

import jsonrpc.api.call.model.VidOnMeMode;

public interface UpgradeCallback extends BaseCallback {
	/**
	 * 是否可更新
	 */
	void onUpgradable(AsyncLoadTask<Boolean> task, String path, int peerId);

	/**
	 * 是否正在更新
	 */
	void onUpgrading(AsyncLoadTask<Boolean> task, String path, int peerId);

	/**
	 * 返回更新的状态
	 */
	void onUpgradeState(AsyncLoadTask<VidOnMeMode.UpgradeState> task, String path,
			int peerId);
}
