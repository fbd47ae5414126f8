/*
 * Sends a scraper id, a play-file id and a play-file path to VideoLibrary.ScrapeSubtitleList. Each
 * element of the reply's subtitlegroups array becomes one VidOnMeMode.OnlineSubtitleList, so one
 * list entry stands for one group, not one subtitle.
 */
package jsonrpc.api.call;

import java.util.ArrayList;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.VidOnMeMode;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class SelveVel$GetOnlineSubtitleList extends AbstractCall<VidOnMeMode.OnlineSubtitleList> {

    @Override
    public final String getName() {
        return "VideoLibrary.ScrapeSubtitleList";
    }

    @Override
    protected final boolean returnsList() {
        return true;
    }
    
	/**
	 * The arguments map to scraperid, idplayfile and playfilepath, in that order. The two ints are
	 * boxed when added.
	 */
	public SelveVel$GetOnlineSubtitleList(int scraperID,int idPlayFile,String playFilePath) {
    	super();
    	addParameter("scraperid",scraperID);
    	addParameter("idplayfile",idPlayFile);
    	addParameter("playfilepath",playFilePath);
    }

	@Override
	protected final ArrayList<VidOnMeMode.OnlineSubtitleList> parseMany(JsonNode nodes) {
		// Groups are read from subtitlegroups. When it is absent, an empty list is returned.
		ArrayNode array = getArrayNode(nodes, "subtitlegroups");
		ArrayList<VidOnMeMode.OnlineSubtitleList> out = null;
		if(array != null){
			out = new ArrayList<VidOnMeMode.OnlineSubtitleList>(array.size());
			for(int i = 0;i < array.size();i ++){
				// A non-object group entry throws ClassCastException here.
				ObjectNode object = (ObjectNode)array.get(i);
				VidOnMeMode.OnlineSubtitleList data = new VidOnMeMode.OnlineSubtitleList(object);
				out.add(data);
			}
		}else out = new ArrayList<VidOnMeMode.OnlineSubtitleList>(0);
		return out;
	}
}
