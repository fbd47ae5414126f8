/*
 * Fetches a string list for a keyword through the settings API's getNames call, with the sort from
 * buildSort(0, 0), for FilterManager.onNames. The list is stored in the holder Command.run later
 * passes to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class GenresCommand extends Command<List<String>>{
	final FilterManager manager;
	final String keyword;
	final AsyncLoadTask resultHolder11;
	
	GenresCommand(FilterManager manager, ErrorCallback listener, AsyncLoadTask<List<String>> task, String commandName, String filter, AsyncLoadTask nameHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.keyword = filter;
        // FilterManager passes the same task here and to super, so the stored list is what the
        // listener receives.
        this.resultHolder11 = nameHolder;
    }

	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		ListModel$Sort sort = manager.buildSort(0, 0);
		List<String> result = this.manager.getSettingsApi().getNames(keyword,sort);
		resultHolder11.result=result;
	}

}
