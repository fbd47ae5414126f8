package jsonrpc.api.call.model;

import java.util.List;

import jsonrpc.api.AbstractModel;

/**
 * Either one rule, or "and": filters that must all match.
 */
public class ListModel$MovieFilter extends AbstractModel {
    public ListModel$MovieFilterRule rule;
    public List<ListModel$MovieFilter> and;

    public ListModel$MovieFilter(ListModel$MovieFilterRule rule) {
        this.rule = rule;
    }

    public ListModel$MovieFilter(ListModel$MovieFilter$And and) {
        this.and = and.filters;
    }
}
