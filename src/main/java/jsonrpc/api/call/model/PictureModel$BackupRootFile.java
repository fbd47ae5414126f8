package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * The folder on the server that holds the pictures.
 */
public class PictureModel$BackupRootFile extends AbstractModel {
    public String path;

    public PictureModel$BackupRootFile(JsonNode node) {
        super(node);
    }
}
