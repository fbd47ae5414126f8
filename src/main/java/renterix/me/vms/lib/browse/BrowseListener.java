package renterix.me.vms.lib.browse;

import cn.goland.newssdp.NewSsdp;

/**
 * Told of each media server that discovery finds ("refresh.find.vmsserver") or loses
 * ("refresh.remove.vmsserver"). Calls come on the discovery thread.
 */
public interface BrowseListener {
	void handleServerStatus(String action, NewSsdp.SStateInfo info);
}
