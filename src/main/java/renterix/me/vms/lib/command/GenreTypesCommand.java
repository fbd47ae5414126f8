/*
 * Fetches a string list for a keyword through the settings API's getTags call, sorted by
 * buildSort(0, 0), for FilterManager.onTags. The list is written into the holder the base Command
 * reports to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class GenreTypesCommand extends Command<List<String>> {
	final FilterManager manager;
	final String keyword;
	final AsyncLoadTask resultHolder15;
	
	GenreTypesCommand(FilterManager manager, ErrorCallback listener, AsyncLoadTask<List<String>> task, String commandName, String filter, AsyncLoadTask tagHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.keyword = filter;
        // Same object as the task passed to super, so the stored result and the reported holder
        // are one and the same.
        this.resultHolder15 = tagHolder;
    }

	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
			ListModel$Sort sort = manager.buildSort(0, 0);
			List<String> result = this.manager.getSettingsApi().getTags(keyword, sort);
			resultHolder15.result = result;
	}

}
