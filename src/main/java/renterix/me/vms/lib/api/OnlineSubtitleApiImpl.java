package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.SelveVel$GetOnlineSubtitle;
import jsonrpc.api.call.SelveVel$GetOnlineSubtitleList;
import jsonrpc.api.call.VideoLibrary$DownloadSubtitle;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.OnlineSubtitleApi;

/**
 * Subtitles the server finds online for a played file: its scrapers, a scraper's subtitle groups
 * for the file, and the download of one subtitle to the server. Each call returns null when no
 * response arrives.
 */
public final class OnlineSubtitleApiImpl extends BaseApiImpl implements OnlineSubtitleApi {
	public OnlineSubtitleApiImpl(final Context context) {
		super(context);
	}

	/**
	 * Downloads the subtitle at downloadUrl with the scraper, for the file at path; returns the
	 * subtitle's path on the server. The other arguments only describe the subtitle.
	 */
	@Override
	public final String getSubtitleUrl(String path, int sourceType, int scraperId, int index,
			String name, String downloadUrl, String language, String fileName)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$DownloadSubtitle o = new VideoLibrary$DownloadSubtitle(path, scraperId, downloadUrl);
		ObjectNode response = connectClient.call(o.getRequest());
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResult();
	}

	/**
	 * The scraper's subtitle groups for the played file (path, with its id fileId).
	 */
	@Override
	public final List<VidOnMeMode.OnlineSubtitleList> getOnlineSubtitleLists(String path,
			int fileId, int scraperId, int index, String name, String language)
			throws IOException, ClientException, ResponseException {
		SelveVel$GetOnlineSubtitleList o = new SelveVel$GetOnlineSubtitleList(scraperId, fileId, path);
		ObjectNode response = connectClient.call(o.getRequest());
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResults();
	}

	/**
	 * The server's subtitle scrapers; the file's name, id and season don't narrow them.
	 */
	@Override
	public final List<VidOnMeMode.OnlineSubtitle> getOnlineSubtitles(String name, int fileId,
			String season) throws IOException, ClientException, ResponseException {
		SelveVel$GetOnlineSubtitle o = new SelveVel$GetOnlineSubtitle();
		ObjectNode response = connectClient.call(o.getRequest());
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResults();
	}
}
