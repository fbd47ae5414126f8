package jsonrpc.api.call.model;

import org.codehaus.jackson.annotate.JsonValue;

/**
 * The value a filter rule compares with; sent as a plain string.
 */
public class ListModel$FilterRule$Value {
    private final String value;

    public ListModel$FilterRule$Value(String value) {
        this.value = value;
    }

    @JsonValue
    public String toString() {
        return value;
    }
}
