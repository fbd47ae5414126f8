package jsonrpc.api;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Base of the JSON models. The public fields are the JSON keys: a model sent as a parameter is
 * written from its non-null fields, and a model read from a response takes the keys it knows,
 * lists of nested models included. Unknown keys are skipped.
 */
public abstract class AbstractModel {
    public static final ObjectMapper MAPPER = new ObjectMapper();
    static {
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    }

    protected AbstractModel() {
    }

    /**
     * Fills the fields from the node; a null node leaves them unset. Subclass fields must have no
     * initial value, or it would overwrite what is read here.
     */
    protected AbstractModel(JsonNode node) {
        if (node != null) {
            try {
                MAPPER.updatingReader(this).readValue(node);
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
