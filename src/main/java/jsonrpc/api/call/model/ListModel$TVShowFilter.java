package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

/**
 * A filter of TV shows: one rule.
 */
public class ListModel$TVShowFilter extends AbstractModel {
    public ListModel$TVShowFilterRule rule;

    public ListModel$TVShowFilter(ListModel$TVShowFilterRule rule) {
        this.rule = rule;
    }
}
