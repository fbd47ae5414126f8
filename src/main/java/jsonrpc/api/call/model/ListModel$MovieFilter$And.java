/*
 * Carries a filter list into ListModel$MovieFilter's And constructor, which stores that same list,
 * not a copy.
 */
package jsonrpc.api.call.model;

import java.util.List;

/**
 * Filters that must all match.
 */
public class ListModel$MovieFilter$And {
    public final List<ListModel$MovieFilter> filters;

    public ListModel$MovieFilter$And(List<ListModel$MovieFilter> filters) {
        this.filters = filters;
    }
}
