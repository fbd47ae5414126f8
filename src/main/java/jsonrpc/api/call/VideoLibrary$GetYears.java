/*
 * Sends the video type and the sort, and reads the reply's "years" array into YearDetail models,
 * each holding the year as a string.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.LibraryModel$YearDetail;
import jsonrpc.api.call.model.ListModel$Sort;

import org.codehaus.jackson.JsonNode;

/**
 * The years of the videos of a type ("movie", "tvshow"), sorted.
 */
public class VideoLibrary$GetYears extends AbstractCall<LibraryModel$YearDetail> {
    public VideoLibrary$GetYears(String type, ListModel$Sort sort) {
        addParameter("type", type);
        addParameter("sort", sort);
    }

    @Override
    public final String getName() {
        return "VideoLibrary.GetYears";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }

    @Override
    protected final ArrayList<LibraryModel$YearDetail> parseMany(JsonNode result) {
        // A reply lacking a "years" array gives an empty list. Each item is built through
        // YearDetail's JsonNode constructor, which parseArray finds by reflection.
        return parseArray(result, "years", LibraryModel$YearDetail.class);
    }
}
