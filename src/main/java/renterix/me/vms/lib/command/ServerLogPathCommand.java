/*
 * Fetches the package log model through the library API's getPackageLog, for
 * ServerLogManager.onPackageLog. The model is stored in the holder that Command.run passes to the
 * listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class ServerLogPathCommand extends
		Command<VidOnMeMode.PackageLogModel> {
	final ServerLogManager manager;
	final AsyncLoadTask resultHolder10;
	
	ServerLogPathCommand(ServerLogManager manager, ErrorCallback listener, AsyncLoadTask<VidOnMeMode.PackageLogModel> task, String commandName, AsyncLoadTask logHolder) {
        super(listener, task,commandName);
        this.manager = manager;
        this.resultHolder10 = logHolder;
    }

	@Override
	public final void execute() throws IOException,
    jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
		
		// No parameters are sent, so each run of this command issues the same request.
		VidOnMeMode.PackageLogModel result = this.manager.getLibraryApi().getPackageLog();
        resultHolder10.result=result;
	}
}
