/*
 * Fetches a FileListResult for one channel id through the playback API's getFile call, for
 * ChannelManager.onResult. The result is written into the task holder that the base Command passes
 * to the listener once execute returns.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.result.FileListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class ChannelListCommand extends
Command<FileListResult> {
	final ChannelManager manager;
final String channelId;
final AsyncLoadTask resultHolder6;

ChannelListCommand(ChannelManager manager,ErrorCallback listener,AsyncLoadTask<FileListResult> task,String name,AsyncLoadTask data, String channelId) {
	super(listener, task,name);
	this.manager = manager;
	resultHolder6 = data;
	this.channelId=channelId;
}

@Override
public final void execute() throws IOException,
	jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
	resultHolder6.result=this.manager.getPlaybackApi().getFile(channelId);
}
}
