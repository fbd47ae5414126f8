package jsonrpc.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * One JSON-RPC 2.0 call: getRequest() gives {"jsonrpc":"2.0","method":getName(),"id":..,
 * "params":{..}} and setResponse() hands the response's "result" member to parseMany() when
 * returnsList(), else to parseOne(). T is the type of the list items, or of the single result.
 */
public abstract class AbstractCall<T> implements Parcelable {
    private static final AtomicLong ids = new AtomicLong();

    private final ObjectNode params;
    protected Object result;
    protected ArrayList<T> results;

    public AbstractCall() {
        params = AbstractModel.MAPPER.createObjectNode();
    }

    /**
     * Reads back the parameters that writeToParcel wrote.
     */
    protected AbstractCall(Parcel in) {
        try {
            params = (ObjectNode) AbstractModel.MAPPER.readTree(in.readString());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract String getName();

    protected abstract boolean returnsList();

    protected Object parseOne(JsonNode result) {
        return null;
    }

    protected ArrayList<T> parseMany(JsonNode result) {
        return new ArrayList<T>(0);
    }

    /**
     * Models, lists of models, strings and numbers are written as JSON; null is sent as null.
     */
    protected final void addParameter(String name, Object value) {
        params.put(name, (JsonNode) AbstractModel.MAPPER.valueToTree(value));
    }

    /**
     * The array under name, or null when node is null or holds no array there.
     */
    protected final ArrayNode getArrayNode(JsonNode node, String name) {
        JsonNode array = node == null ? null : node.get(name);
        return array != null && array.isArray() ? (ArrayNode) array : null;
    }

    /**
     * The objects of the array under name, each read by the model's (JsonNode) constructor; an
     * empty list when there is no such array.
     */
    protected final ArrayList<T> parseArray(JsonNode result, String name, Class<T> type) {
        ArrayNode array = getArrayNode(result, name);
        ArrayList<T> out = new ArrayList<T>(array == null ? 0 : array.size());
        try {
            for (int i = 0; array != null && i < array.size(); i++) {
                out.add(type.getConstructor(JsonNode.class).newInstance(array.get(i)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return out;
    }

    public ObjectNode getRequest() {
        ObjectNode request = AbstractModel.MAPPER.createObjectNode();
        request.put("jsonrpc", "2.0");
        request.put("method", getName());
        request.put("id", String.valueOf(ids.incrementAndGet()));
        request.put("params", params);
        return request;
    }

    public void setResponse(ObjectNode response) {
        JsonNode node = response.get("result");
        if (returnsList()) {
            results = parseMany(node);
        } else {
            result = parseOne(node);
        }
    }

    @SuppressWarnings("unchecked")
    public T getResult() {
        return (T) result;
    }

    public ArrayList<T> getResults() {
        return results;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(params.toString());
    }
}
