/*
 * Queues composite-video requests for ShareCallback: requestMovies forwards paging, sort and an
 * optional filter bundle to a CompositeVideoListCommand, and onPage queues a RecentVideosCommand.
 * Both use this manager as error listener and the caller's task as result holder.
 */
package renterix.me.vms.lib.command;

import android.content.Context;
import android.os.Bundle;

import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ShareCallback;

public final class CompositeVideoManager extends BaseManager implements
        ShareCallback {

	public CompositeVideoManager(Context context) {
        super(context, "CompositeVideoManager");
    }

    @Override
    public void requestMovies(AsyncLoadTask<VideoListResult> task, int startIndex, int sortType, int sortOrder, Bundle extrasBundle,int pageSize,
                                int pageNumber) {
    	this.taskQueue.execute(new CompositeVideoListCommand(this,this,task, "getVmsMovies",sortType, sortOrder,extrasBundle,task,startIndex, pageSize,pageNumber));
    }

    @Override
    public void onPage(AsyncLoadTask<VideoListResult> task, int startIndex, int pageSize) {
        this.taskQueue.execute(new RecentVideosCommand(this,this,task, "getRecentlyVideos",task, startIndex,pageSize));
    }
}
