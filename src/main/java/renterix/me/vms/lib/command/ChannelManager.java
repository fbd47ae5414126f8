/*
 * Turns the two ScanCallback requests into queued commands: onResult queues a channel file-list
 * fetch and onText queues a play-URL text fetch. Each command gets this manager as error listener
 * and the caller's task as both result holders.
 */
package renterix.me.vms.lib.command;

import android.content.Context;

import jsonrpc.api.result.FileListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ScanCallback;

public final class ChannelManager extends BaseManager implements
        ScanCallback {

    public ChannelManager(Context context) {
        super(context, "ChannlesManager");
    }

    @Override
    public void onResult(AsyncLoadTask<FileListResult> task, String gId) {
        this.taskQueue.execute(new ChannelListCommand(this,this,task, "getVmsChannelsList",task, gId));
    }

    @Override
    public void onText(AsyncLoadTask<String> task, final String gId) {
        taskQueue.execute(new ChannelPlayUrlCommand(this,this,task, "getVmsChannelPlayUrl",task, gId));
    }

}
