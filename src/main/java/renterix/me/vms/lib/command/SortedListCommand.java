/*
 * Loads a page of videos through the video API's getVideos, with the sort from buildSort(1, 0) and
 * the caller's start index, page size and page number. The VideoPageResult is stored in the holder
 * the base Command reports.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.VideoPageResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class SortedListCommand extends Command<VideoPageResult> {
    final VideoManager manager;
    final AsyncLoadTask resultHolder4;
    final int startIndex;
    final int pageSize;
    final int pageNumber;

    SortedListCommand(VideoManager manager,
                      ErrorCallback listener, AsyncLoadTask<VideoPageResult> task,String commandName, AsyncLoadTask sortedHolder, int startIndex, int pageSize, int pageNumber) {
    	super(listener, task,commandName);

        this.manager = manager;
        this.resultHolder4 = sortedHolder;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }
    
    
    @Override
    public final void execute() throws IOException,
            jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
    	// The sort is fixed, so unlike the paging values the caller cannot choose it.
    	ListModel$Sort sort = VideoManager.buildSort(1, 0);
        
        resultHolder4.result=this.manager.getVideoApi().getVideos(startIndex, sort, pageSize, pageNumber);
    }
}
