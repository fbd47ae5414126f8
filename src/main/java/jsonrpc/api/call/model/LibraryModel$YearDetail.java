package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * One year of the library, as the filter menus list it.
 */
public class LibraryModel$YearDetail extends AbstractModel {
    public String year;

    public LibraryModel$YearDetail(JsonNode node) {
        super(node);
    }
}
