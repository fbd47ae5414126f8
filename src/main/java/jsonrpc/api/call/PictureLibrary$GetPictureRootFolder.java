/*
 * Declares a single-result remote call named PictureLibrary.GetPictureRootFolder. It adds no
 * parameters and hands the whole response node to one PictureModel$BackupRootFile constructor.
 */
package jsonrpc.api.call;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.PictureModel$BackupRootFile;

import org.codehaus.jackson.JsonNode;

public class PictureLibrary$GetPictureRootFolder extends AbstractCall {
    protected final boolean returnsList() {
        return false;
    }

    public final String getName() {
        return "PictureLibrary.GetPictureRootFolder";
    }

    protected final Object parseOne(JsonNode result) {
		return new PictureModel$BackupRootFile(result);
	}
}
