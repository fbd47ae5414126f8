package jsonrpc.api.call.model;

import java.util.List;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * The folders of the server's media sources.
 */
public class SourceModel$SourceDirectoryResult extends AbstractModel {
    public List<String> directories;

    public SourceModel$SourceDirectoryResult(JsonNode node) {
        super(node);
    }
}
