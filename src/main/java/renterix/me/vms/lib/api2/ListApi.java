/*
 * Lookup queries returning string lists or a PagedListResult, each taking a ListModel$Sort as its
 * last argument and declaring IOException, ApiException and ResponseException; SubtitleCallback's
 * hooks carry the same result types.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.result.PagedListResult;

public interface ListApi extends BaseApi {
	/**
	 * The only method taking a boxed Integer id; SubtitleCallback.onNamesByIndex likewise takes an
	 * Integer.
	 */
	List<String> getNamesByIndex(Integer id, String pageSize,
			ListModel$Sort start) throws IOException, ApiException, ResponseException;

	List<String> getNames(String id, ListModel$Sort start)
			throws IOException, ApiException, ResponseException;

	PagedListResult getPagedList(int pageSize, String id, String start,
			int value, int key, ListModel$Sort count) throws IOException, ApiException,
			ResponseException;

	List<String> getGenres(String key, ListModel$Sort index)
			throws IOException, ApiException, ResponseException;

	List<String> getTags(String genre, ListModel$Sort index)
			throws IOException, ApiException, ResponseException;
}
