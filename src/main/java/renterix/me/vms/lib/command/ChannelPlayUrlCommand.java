/*
 * Fetches the text for one channel id through the playback API's getFileText call, for
 * ChannelManager.onText. The returned String goes into the task holder that Command.run then
 * passes to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class ChannelPlayUrlCommand extends
Command<String> {
	final ChannelManager manager;
final String channelId;
final AsyncLoadTask resultHolder7;

ChannelPlayUrlCommand(ChannelManager manager,ErrorCallback listener,AsyncLoadTask<String> task,String name,AsyncLoadTask data, String channelId) {
	super(listener, task,name);
	this.manager = manager;
	resultHolder7 = data;
	this.channelId=channelId;
}

@Override
public final void execute() throws IOException,
	jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
	resultHolder7.result=this.manager.getPlaybackApi().getFileText(channelId);
}
}
