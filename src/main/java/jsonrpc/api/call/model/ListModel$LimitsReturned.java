package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * The slice a list call returned, and the size of the whole list.
 */
public class ListModel$LimitsReturned extends AbstractModel {
    public Integer start;
    public Integer end;
    public Integer total;

    public ListModel$LimitsReturned(JsonNode node) {
        super(node);
    }
}
