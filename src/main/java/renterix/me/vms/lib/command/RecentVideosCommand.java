/*
 * Loads a page of composite videos with the sort from buildSort(1, 0) and no filter, for
 * CompositeVideoManager.onPage. The VideoListResult is stored in the holder the base Command
 * passes to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class RecentVideosCommand extends Command<VideoListResult> {
    final CompositeVideoManager manager;
    final AsyncLoadTask resultHolder9;
    final int pageSize;
    final int pageNumber;

    RecentVideosCommand(CompositeVideoManager manager,
                        ErrorCallback listener, AsyncLoadTask<VideoListResult> task,String commandName, AsyncLoadTask recentHolder, int pageSize,int pageNumber) {
    	super(listener, task,commandName);

        this.manager = manager;
        this.resultHolder9 = recentHolder;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }
    
    
    @Override
    public final void execute() throws IOException,
            jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
        ListModel$Sort sort = CompositeVideoManager.buildSort(1, 0);
        
        // The first argument is fixed at 0 and only pageSize and pageNumber vary, in the same
        // argument order CompositeVideoListCommand uses for getCompositeVideos.
        resultHolder9.result=this.manager.getVideoApi().getCompositeVideos(0, sort, (ListModel$CompositeVideoFilter) null, pageSize,pageNumber);
    }
}
