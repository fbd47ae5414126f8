/*
 * Loads a page of videos restricted to a path through the video API's getVideosByPath. It pairs a
 * FilterPath with the sort from buildSort and the caller's paging values, and stores the
 * VideoPageResult in the holder the base Command reports.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.VideoPageResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class VideoPathListCommand extends Command<VideoPageResult> {
    final VideoManager manager;
    final int sortType;
    final int sortOrder;
    final String pathName;
    final String pathValue;
    final AsyncLoadTask resultHolder3;
    final int startIndex;
    final int pageSize;
    final int pageNumber;

    VideoPathListCommand(VideoManager manager,
                         ErrorCallback listener, AsyncLoadTask<VideoPageResult> task,String commandName,String pathN,
                         AsyncLoadTask pathHolder, int startIndex, int pageSize, int pageNumber) {
    	super(listener, task,commandName);
        this.manager = manager;
        // Sort is fixed at type 1 and order 0, and pathValue at null; only the path name and the
        // paging values come from the caller.
        this.sortType = 1;
        this.sortOrder = 0;
        this.pathName = pathN;
        this.pathValue = null;
        this.resultHolder3 = pathHolder;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }
    
    
    @Override
    public final void execute() throws IOException,
            jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
    	ListModel$Sort sort = VideoManager.buildSort(sortType, sortOrder);
    	
        // The FilterPath is built anew on every execute from the path name and a null value.
        VideoLibrary$FilterPath filterPath
                = new VideoLibrary$FilterPath(pathName, pathValue);


        resultHolder3.result=this.manager.getVideoApi().getVideosByPath(startIndex, sort, filterPath, pageSize, pageNumber);
    }
}
