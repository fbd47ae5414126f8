/*
 * Single query listing media libraries by a filter string; LibraryCallback and LibraryListCallback
 * carry the same List<MediaLibrary> type.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

public abstract interface LibraryApi extends BaseApi {
	List<VidOnMeMode.MediaLibrary> getMediaLibraries(String filter)
			throws IOException, ApiException, ResponseException;

}
