/*
 * Reads online channel data from the default host set through setHost. getFile lists a plugin's
 * directory as a FileListResult, and getFileText fetches a plugin result for a path as a string.
 * Both send through ConnectClient.call and return null when the response is null.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;

import jsonrpc.api.call.OnlineChannels$GetDirectory;
import jsonrpc.api.call.OnlineChannels$GetPluginResult;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.result.FileListResult;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.FileApi;

public class OnlineChannelApi extends BaseApiImpl implements FileApi {

	public static final String TAG = OnlineChannelApi.class.getSimpleName();

	public OnlineChannelApi(final Context context) {
		super(context);
	}

	/**
	 * A null response gives null, not an empty FileListResult. Errors are thrown to the caller.
	 */
	@Override
	public final FileListResult getFile(String plugin_id)
			throws IOException, ClientException, ResponseException {
		// Only items is filled; any other fields of the FileListResult keep their defaults.
		FileListResult modelPaged = new FileListResult();
		OnlineChannels$GetDirectory o = new OnlineChannels$GetDirectory(plugin_id);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		if (responseModel == null) {
			return null;
		}
		o.setResponse(responseModel);
		modelPaged.items = o.getResults();
		return modelPaged;
	}

	@Override
	public final String getFileText(String path)
			throws IOException, ClientException, ResponseException {
		// Errors propagate to the caller; only a null response turns into a null string.
		OnlineChannels$GetPluginResult o = new OnlineChannels$GetPluginResult(path);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		String response = null;
		if (responseModel == null) {
			return response;
		}
		o.setResponse(responseModel);
		response = o.getResult();
		return response;
	}

}
