/*
 * Sends the video type and the sort, and reads the reply's "countrys" array into CountryDetail
 * models, each holding a label.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$CountryDetail;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;

/**
 * The countries of the videos of a type, sorted.
 */
public class VideoLibrary$GetCountrys extends AbstractCall<LibraryModel$CountryDetail> {
    public VideoLibrary$GetCountrys(String type, ListModel$Sort sort) {
        addParameter("type", type);
        addParameter("sort", sort);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetCountrys";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<LibraryModel$CountryDetail> parseMany(JsonNode result) {
        // The key "countrys" must match the reply exactly. A reply lacking that array gives an
        // empty list rather than null.
        return parseArray(result, "countrys", LibraryModel$CountryDetail.class);
    }
}
