/*
 * Holds the three parts of one filter rule, set by the constructor in the order operator, value,
 * field; ListModel$TVShowFilterRule passes its own arguments straight through that constructor.
 */
package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

/**
 * {"operator":"contains","value":..,"field":..}: keeps the items whose field holds the value.
 */
public class ListModel$MovieFilterRule extends AbstractModel {
    public String operator;
    public ListModel$FilterRule$Value value;
    public String field;

    public ListModel$MovieFilterRule(String operator, ListModel$FilterRule$Value value,
            String field) {
        this.operator = operator;
        this.value = value;
        this.field = field;
    }
}
