package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * One country of the library, as the filter menus list it.
 */
public class LibraryModel$CountryDetail extends AbstractModel {
    public String label;

    public LibraryModel$CountryDetail(JsonNode node) {
        super(node);
    }
}
