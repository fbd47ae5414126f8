/*
 * Runs a paged-list request on the settings API for the FilterManager. The constructor captures a
 * type code, a name filter, a genre and an offset/limit window. execute sends them with the sort
 * from buildSort(0, 0) and stores the PagedListResult in the holder that Command.run later hands
 * to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.result.PagedListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class ActorsCommand extends Command<PagedListResult> {
	final FilterManager manager;
	final int type;
	final String name;
	final String genre;
	final int offset;
	final int limit;
	/**
	 * This is the same AsyncLoadTask that FilterManager.onPagedList passes as task, so writing
	 * result here fills the holder that Command reports on.
	 */
	final AsyncLoadTask resultHolder13;
	
	ActorsCommand(FilterManager manager, ErrorCallback listener, AsyncLoadTask<PagedListResult> task, String commandName, int wp, String filter, String genre, int start, int count, AsyncLoadTask pagedHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.type = wp;
        this.name = filter;
        this.genre = genre;
        this.offset = start;
        this.limit = count;
        this.resultHolder13 = pagedHolder;
    }

	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		
		ListModel$Sort sort = manager.buildSort(0, 0);
		PagedListResult result = this.manager.getSettingsApi().getPagedList(type, name, genre, offset, limit, sort);
		resultHolder13.result = result;
	}

}
