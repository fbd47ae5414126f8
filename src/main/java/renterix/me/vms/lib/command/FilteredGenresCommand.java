/*
 * Fetches a string list from the settings API's getNamesByIndex call, for
 * FilterManager.onNamesByIndex. It passes an Integer index and a keyword with the sort from
 * buildSort(0, 0), and the list goes into the holder that Command.run hands to the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class FilteredGenresCommand extends Command<List<String>> {
	final FilterManager manager;
	/**
	 * Boxed Integer exactly as received from onNamesByIndex; it is passed to getNamesByIndex
	 * unchanged, null included.
	 */
	final Integer countryId;
	final String keyword;
	final AsyncLoadTask resultHolder12;
	
	FilteredGenresCommand(FilterManager manager, ErrorCallback listener, AsyncLoadTask<List<String>> task, String commandName, Integer wp, String filter, AsyncLoadTask nameHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.countryId = wp;
        this.keyword = filter;
        this.resultHolder12 = nameHolder;
    }

	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		
		ListModel$Sort sort = manager.buildSort(0, 0);
		List<String> result = this.manager.getSettingsApi().getNamesByIndex(countryId, keyword, sort);
		resultHolder12.result=result;
	}

}
