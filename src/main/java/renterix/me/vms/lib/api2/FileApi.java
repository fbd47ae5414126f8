package renterix.me.vms.lib.api2;

import java.io.IOException;

import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.result.FileListResult;

/**
 * Fetches by path either as a FileListResult or as plain text.
 */
public interface FileApi extends BaseApi {
	FileListResult getFile(String path) throws IOException, ApiException, ResponseException;

	String getFileText(String path) throws IOException, ApiException, ResponseException;
}
