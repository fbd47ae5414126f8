package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.result.FileResult;

/**
 * Fetches by path either as a FileResult or as plain text.
 */
public interface FileApi extends BaseApi {
	FileResult getFile(String path) throws IOException, ApiException, ResponseException;

	String getFileText(String path) throws IOException, ApiException, ResponseException;
}
