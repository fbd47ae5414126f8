/*
 * Loads a page of movies through the video API's getMoviesPage for a VideoManager. It combines a
 * sort from buildSort with an optional watch-option filter and stores the VideoPathPageResult in
 * the holder the base Command reports to the listener.
 */
package renterix.me.vms.lib.command;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$MovieFilter$And;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.VideoPathPageResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.api.FilterFactory;
import renterix.me.vms.lib.exception.ApiException;

final class MovieListCommand extends Command<VideoPathPageResult> {
    final VideoManager manager;
    final int sortType;
    final int sortOrder;
    final String watchOption;
    final AsyncLoadTask resultHolder2;
    final int startIndex;
    final int pageSize;
    final int pageNumber;

    MovieListCommand(VideoManager manager,
                     ErrorCallback listener, AsyncLoadTask<VideoPathPageResult> task,String commandName, AsyncLoadTask searchHolder, int startIndex, int pageSize, int pageNumber) {

        super(listener, task,commandName);

        this.manager = manager;
        // Sort type and order are fixed at 0 and watchOption at null; only the paging values come
        // from the caller.
        this.sortType = 0;
        this.sortOrder = 0;
        this.watchOption = null;
        this.resultHolder2 = searchHolder;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }
    
    
    @Override
    public final void execute() throws IOException,
            jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
        ListModel$Sort sort = VideoManager.buildSort(sortType, sortOrder);
        ListModel$MovieFilter filter = null;
        // TextUtils.isEmpty is true for both null and "", so either one leaves filter null. A
        // non-empty option is turned by FilterFactory into one watchoption filter. That filter is
        // wrapped in an And with this single entry and then in a MovieFilter.
        if (!TextUtils.isEmpty(watchOption)) {
            List<ListModel$MovieFilter> andOptions = new ArrayList<ListModel$MovieFilter>();
            andOptions.add(FilterFactory.buildMovieFilter(watchOption, "watchoption"));
            ListModel$MovieFilter$And movieFilterAnd
                    = new ListModel$MovieFilter$And(andOptions);
            filter = new ListModel$MovieFilter(movieFilterAnd);
        }
        
        resultHolder2.result=this.manager.getVideoApi().getMoviesPage(startIndex, sort, pageSize, pageNumber, filter);
    }
}
