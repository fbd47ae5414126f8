/*
 * Loads a page of composite videos for CompositeVideoManager.requestMovies. It combines a sort
 * built from the caller's type and order with an optional filter read from a Bundle, and stores
 * the VideoListResult in the holder the base Command reports.
 */
package renterix.me.vms.lib.command;

import android.os.Bundle;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class CompositeVideoListCommand extends Command<VideoListResult> {
	final CompositeVideoManager manager;
	final int sortType;
	final int sortOrder;
	final Bundle filterBundle;
	final AsyncLoadTask resultHolder8;
	final int startIndex;
	final int pageSize;
	final int pageNumber;
	
	
	CompositeVideoListCommand(CompositeVideoManager manager,
			ErrorCallback listener, AsyncLoadTask<VideoListResult> task,String commandName,int type, int subType, Bundle extrasBundle, AsyncLoadTask G_List,int startIndex,
			int pageSize,int pageNumber) {
		super(listener, task,commandName);

        this.manager = manager;
        this.sortType = type;
        this.sortOrder = subType;
        this.filterBundle=extrasBundle;
        this.resultHolder8 = G_List;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
	}
    
    
    @Override
    public final void execute() throws IOException,
    	jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
  
    	ListModel$Sort sort = CompositeVideoManager.buildSort(sortType, sortOrder);
	    ListModel$CompositeVideoFilter filter = null;
	    // A null or empty bundle sends no filter at all. Otherwise the country, year, genre and
	    // actor keys are read; any of them may be absent and is then passed on as null.
	    if (filterBundle != null && !filterBundle.isEmpty()) {
	        String country = filterBundle.getString("country");
	        String year = filterBundle.getString("year");
	        String genre = filterBundle.getString("genre");
	        String actor = filterBundle.getString("actor");

	        // A missing year becomes 0: {genre="Drama"} gives year 0 and {year="2010"} gives 2010.
	        // A non-numeric year makes Integer.valueOf throw NumberFormatException, which
	        // Command.run reports through onError.
	        filter = new ListModel$CompositeVideoFilter(genre, country, actor, Integer.valueOf(year == null ? "0" : year));
	    }

	    resultHolder8.result=this.manager.getVideoApi().getCompositeVideos(startIndex, sort,filter, pageSize,pageNumber);
    }
}
