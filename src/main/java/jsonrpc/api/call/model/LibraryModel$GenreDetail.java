package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * One genre of the library, as the filter menus list it.
 */
public class LibraryModel$GenreDetail extends AbstractModel {
    public String label;

    public LibraryModel$GenreDetail(JsonNode node) {
        super(node);
    }
}
