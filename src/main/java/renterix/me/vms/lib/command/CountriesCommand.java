/*
 * Fetches a list of strings for a keyword through the settings API's getGenres call, with the sort
 * from buildSort(0, 0), for FilterManager.onGenres. The list is written to the holder the base
 * Command passes to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class CountriesCommand extends Command<List<String>> {
	final FilterManager manager;
	final String keyword;
	final AsyncLoadTask resultHolder14;
	
	CountriesCommand(FilterManager manager, ErrorCallback listener, AsyncLoadTask<List<String>> task, String commandName, String filter, AsyncLoadTask countryHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.keyword = filter;
        // This holder is the same task object handed to super, so the result lands where
        // Command.run reports it.
        this.resultHolder14 = countryHolder;
    }

	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		ListModel$Sort sort = manager.buildSort(0, 0);
		List<String> result = this.manager.getSettingsApi().getGenres(keyword, sort);
		resultHolder14.result = result;
	}

}
