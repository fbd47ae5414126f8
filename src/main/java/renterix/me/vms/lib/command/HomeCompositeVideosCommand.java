/*
 * Sends the fixed composite-video request for HomeManager.onVideos: sort from buildSort(1, 0), no
 * filter and the constants below. The VideoListResult is stored in the holder the base Command
 * reports.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class HomeCompositeVideosCommand extends Command<VideoListResult> {
	final HomeManager manager;
	final AsyncLoadTask resultHolder17;
	final int startIndex;
	final int pageSize;
	
	
	HomeCompositeVideosCommand(HomeManager manager, ErrorCallback listener, AsyncLoadTask<VideoListResult> task, String commandName, AsyncLoadTask videoHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.resultHolder17 = videoHolder;
        // Both values are constants, so every instance sends the same request:
        // getCompositeVideos(0, sort, null, 0, 5).
        this.startIndex = 0;
        this.pageSize = 5;
    }
	
	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		ListModel$Sort sort = manager.buildSort(1, 0);

        // The cast gives the null the CompositeVideoFilter type that the filter parameter expects.
        VideoListResult result = this.manager.getVideoApi().getCompositeVideos(0, sort, (ListModel$CompositeVideoFilter) null, startIndex, pageSize);
        
        resultHolder17.result=result;
	}

}
