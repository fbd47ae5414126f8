/*
 * Requests a CountResult from the video API's getVideoCount for HomeManager.onVideosPage and
 * stores it in the holder the base Command reports to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.result.CountResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class HistoryRecordCommand extends Command<CountResult> {
	final HomeManager manager;
	final AsyncLoadTask resultHolder18;
	final int startIndex;
	final int historyType;
	
	HistoryRecordCommand(HomeManager manager, ErrorCallback listener, AsyncLoadTask<CountResult> task, String commandName, AsyncLoadTask resultHolder, int startIndex) {
        super(listener, task,commandName);
        this.manager = manager;
        this.resultHolder18 = resultHolder;
        // startIndex is fixed at 0, while the constructor's startIndex argument is kept as
        // historyType. execute sends the two to getVideoCount in that order.
        this.startIndex = 0;
        this.historyType = startIndex;
    }
	
	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		CountResult result = this.manager.getVideoApi().getVideoCount(startIndex, historyType);
        resultHolder18.result=result;
	}

}
