/*
 * Sends SelveVel.GetLibraries with a single type parameter. It returns the entries of the reply's
 * libraries array as VidOnMeMode.MediaLibrary objects, or an empty list when the reply is null,
 * ret is false, or the array is missing.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetLibraries extends AbstractCall<VidOnMeMode.MediaLibrary> {

    @Override
    public final String getName() {
        return "SelveVel.GetLibraries";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }
    
	public SelveVel$GetLibraries(String paramString) {
    	super();
    	addParameter("type",paramString);
    }

	@Override
	protected final ArrayList<VidOnMeMode.MediaLibrary> parseMany(JsonNode nodes) {
		ArrayList<VidOnMeMode.MediaLibrary> out = null;
		// A non-null reply must carry ret, because ret is read without a has check. When ret is
		// false, the result is an empty list and libraries is never read.
		if(nodes == null)out = new ArrayList<VidOnMeMode.MediaLibrary>(0);
		else if(nodes.get("ret").getBooleanValue()){
			ArrayNode array = getArrayNode(nodes, "libraries");
			if(array != null){
				out = new ArrayList<VidOnMeMode.MediaLibrary>(array.size());
				for(int i = 0;i < array.size();i ++){
					// Each element of libraries must be a JSON object, or this cast throws
					// ClassCastException.
					ObjectNode object = (ObjectNode)array.get(i);
					VidOnMeMode.MediaLibrary data = new VidOnMeMode.MediaLibrary(object);
					out.add(data);
				}
			}else out = new ArrayList<VidOnMeMode.MediaLibrary>(0);
		}else out = new ArrayList<VidOnMeMode.MediaLibrary>(0);
		return out;
	}
}
