/*
 * Sends the idlibrary and idtvshow parameters to VideoLibrary.GetEpisodes. It parses the reply
 * into a list of VidOnMeMode.EpisondesData, with one entry for each element of the reply's seasons
 * array.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetEpisodes extends AbstractCall<VidOnMeMode.EpisondesData> {

    @Override
    public final String getName() {
        return "VideoLibrary.GetEpisodes";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }
    
	/**
	 * ids is sent as idlibrary and id as idtvshow. Swapping the arguments silently swaps the two
	 * parameters.
	 */
	public SelveVel$GetEpisodes(Integer ids,Integer id) {
    	super();
    	addParameter("idlibrary",ids);
    	addParameter("idtvshow",id);
    }

	@Override
	protected final ArrayList<VidOnMeMode.EpisondesData> parseMany(JsonNode nodes) {
		// Entries are read from the seasons key. When that array is absent, the result is an empty
		// list rather than null.
		ArrayNode array = getArrayNode(nodes, "seasons");
		ArrayList<VidOnMeMode.EpisondesData> out = null;
		if(array != null){
			out = new ArrayList<VidOnMeMode.EpisondesData>(array.size());
			for(int i = 0;i < array.size();i ++){
				// A non-object element in seasons fails this cast with ClassCastException.
				ObjectNode object = (ObjectNode)array.get(i);
				VidOnMeMode.EpisondesData data = new VidOnMeMode.EpisondesData(object);
				out.add(data);
			}			
		}else out = new ArrayList<VidOnMeMode.EpisondesData>(0);
		return out;
	}
}
