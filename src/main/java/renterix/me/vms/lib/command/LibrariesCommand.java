/*
 * Fetches the media libraries for one name through the server API's getMediaLibraries call, for
 * HomeManager's library requests. The list is written into the holder the base Command passes to
 * the listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class LibrariesCommand extends Command<List<VidOnMeMode.MediaLibrary>> {
	final HomeManager manager;
	/**
	 * Holds the mediaName argument as given; it is sent unchanged, null included, to
	 * getMediaLibraries.
	 */
	final String type;
	final AsyncLoadTask resultHolder16;
	
	LibrariesCommand(HomeManager manager, ErrorCallback listener, AsyncLoadTask<List<VidOnMeMode.MediaLibrary>> task, String commandName, String mName, AsyncLoadTask libHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.type = mName;
        this.resultHolder16 = libHolder;
    }

	@Override
	public final void execute() throws IOException,
			jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		List<VidOnMeMode.MediaLibrary> result = this.manager.getServerApi().getMediaLibraries(type);
		resultHolder16.result=result;
	}

}
