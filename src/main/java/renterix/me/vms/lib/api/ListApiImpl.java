/*
 * Fetches library lists from the default host set through setHost. Each method builds a
 * VideoLibrary request, sends it with ConnectClient.call, and turns the parsed details into
 * strings or a paged result. Go by the request type each method sends: getNames sends GetYears,
 * getGenres sends GetCountrys, getTags and getNamesByIndex send GetGenres, and getPagedList sends
 * GetActors. Every method returns null when the response is null.
 */
package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.VideoLibrary$GetActors;
import jsonrpc.api.call.VideoLibrary$GetCountrys;
import jsonrpc.api.call.VideoLibrary$GetGenres;
import jsonrpc.api.call.VideoLibrary$GetYears;
import jsonrpc.api.call.model.LibraryModel$CountryDetail;
import jsonrpc.api.call.model.LibraryModel$GenreDetail;
import jsonrpc.api.call.model.LibraryModel$YearDetail;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.result.PagedListResult;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.ListApi;

public class ListApiImpl extends BaseApiImpl implements ListApi {

	public static final String TAG = ListApiImpl.class.getSimpleName();

	public ListApiImpl(final Context context) {
		super(context);
	}

	/**
	 * The list is built by walking the results backwards. For example, years "2019", "0", "2021"
	 * in that order come back as ["2021", "2019"]. If the results are null, the list is empty
	 * rather than null.
	 */
	@Override
	public final List<String> getNames(String field, ListModel$Sort sort)
			throws IOException, ClientException, ResponseException {
		List<String> names=new ArrayList<String>();

		VideoLibrary$GetYears o = new VideoLibrary$GetYears(
				field, sort);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		if (responseModel == null) {
			return null;
		}
		o.setResponse(responseModel);
		ArrayList<LibraryModel$YearDetail> yearDetals = o.getResults();
		if(yearDetals != null) {
			// newest first; the year "0" is skipped
			for (int i = yearDetals.size() - 1; i >= 0; i--) {
				LibraryModel$YearDetail yearDetail = yearDetals.get(i);
				if(!yearDetail.year.equals("0")) {
					names.add(yearDetail.year);
				}
			}
		}

		return names;
	}

	/**
	 * Copies the label of each LibraryModel$CountryDetail in the order the server returned them,
	 * with no filtering.
	 */
	@Override
	public final List<String> getGenres(String field, ListModel$Sort sort)
			throws IOException, ClientException, ResponseException {
		List<String> genres=new ArrayList<String>();
		VideoLibrary$GetCountrys o = new VideoLibrary$GetCountrys(
				field, sort);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		if (responseModel == null) {
			return null;
		}
		o.setResponse(responseModel);
		ArrayList<LibraryModel$CountryDetail> countrys = o.getResults();
		for (int i=0; i<countrys.size(); i++){
			genres.add(countrys.get(i).label);
		}
		return genres;
	}

	@Override
	public final List<String> getTags(String field, ListModel$Sort sort)
			throws IOException, ClientException, ResponseException {
		List<String> tags=new ArrayList<String>();
		VideoLibrary$GetGenres o = new VideoLibrary$GetGenres(
				field, sort);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		if (responseModel == null) {
			return null;
		}
		o.setResponse(responseModel);
		ArrayList<LibraryModel$GenreDetail> tagDetails = o.getResults();
		for (int i=0; i<tagDetails.size(); i++){
			tags.add(tagDetails.get(i).label);
		}
		return tags;
	}

	/**
	 * Same as getTags, except that index goes into the GetGenres request as its first argument.
	 */
	@Override
	public final List<String> getNamesByIndex(Integer index, String field, ListModel$Sort sort)
			throws IOException, ClientException, ResponseException {
		List<String> names=new ArrayList<String>();

		VideoLibrary$GetGenres o = new VideoLibrary$GetGenres(index,
				field, sort);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		if (responseModel == null) {
			return null;
		}
		o.setResponse(responseModel);
		ArrayList<LibraryModel$GenreDetail> genres = o.getResults();
		for (int i=0; i<genres.size(); i++){
			names.add(genres.get(i).label);
		}
		return names;
	}

	/**
	 * The one response is parsed twice: once by Limit$Limits for start, end and total, and once by
	 * GetActors for the items.
	 */
	@Override
	public final PagedListResult getPagedList(int index, String field,
			String apiMethodNames, int pageNum, int pageSize, ListModel$Sort sort) throws
			IOException, ClientException, ResponseException {
		PagedListResult modelPaged = new PagedListResult();
		// Limits takes the end first, then the start: pageNum and pageSize carry the start and end
		// of the slice, so items 20 to 40 are new ListModel$Limits(40, 20).
		ListModel$Limits limits = new ListModel$Limits(pageSize, pageNum);
		VideoLibrary$GetActors o = new VideoLibrary$GetActors(
				field, apiMethodNames, index, limits, sort);
		ObjectNode requestModel = o.getRequest();
		ObjectNode responseModel = connectClient.call(requestModel);
		if (responseModel == null) {
			return null;
		}
		// the paging limits are read from the same response
		Limit$Limits lim = new Limit$Limits();
		lim.setResponse(responseModel);
		ListModel$LimitsReturned limitsReturned = lim.getResult();

		// Each value falls back to 0 when the limits object or that field is null, and size holds
		// the returned start. For example, returned limits start 20, end 40, total 95 give start
		// 20, end 40, total 95. With no limits object all three are 0, but items are still filled.
		int total = limitsReturned == null ? 0 : (limitsReturned.total == null ? 0 : limitsReturned.total);
		int end = limitsReturned == null ? 0 : (limitsReturned.end == null ? 0 : limitsReturned.end);
		int size = limitsReturned == null ? 0 : (limitsReturned.start == null ? 0 : limitsReturned.start);
		modelPaged.start = size;
		modelPaged.end = end;
		modelPaged.total = total;
		o.setResponse(responseModel);
		modelPaged.items = o.getResults();
		return modelPaged;
	}

}
