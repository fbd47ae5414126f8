package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

/**
 * The slice of a list to return: items start (inclusive) to end (exclusive).
 */
public class ListModel$Limits extends AbstractModel {
    public Integer start;
    public Integer end;

    public ListModel$Limits(int end, int start) {
        this.start = start;
        this.end = end;
    }
}
