package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.SelveVel$GetLibraries;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.LibraryApi;

/**
 * The libraries of the current server.
 */
public final class MediaLibraryFetcher extends BaseApiImpl implements LibraryApi {
	public MediaLibraryFetcher(final Context context) {
		super(context);
	}

	/**
	 * type is the server's library kind, such as "allwiththumbnail". Returns null when no response
	 * arrives.
	 */
	@Override
	public final List<VidOnMeMode.MediaLibrary> getMediaLibraries(String type)
			throws IOException, ClientException, ResponseException {
		SelveVel$GetLibraries o = new SelveVel$GetLibraries(type);
		ObjectNode response = connectClient.call(o.getRequest());
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResults();
	}
}
