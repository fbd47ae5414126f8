package jsonrpc.api.call.model;

/**
 * A rule of a TV show filter; the same shape as a movie filter rule.
 */
public class ListModel$TVShowFilterRule extends ListModel$MovieFilterRule {
    public ListModel$TVShowFilterRule(String operator, ListModel$FilterRule$Value value,
            String field) {
        super(operator, value, field);
    }
}
