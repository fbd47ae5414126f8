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
 * for the file, and the download of one subtitle to the server. Each call goes to the given host
 * and port, the server that plays the file, and returns null when no response arrives.
 */
public final class OnlineSubtitleApiImpl extends BaseApiImpl implements OnlineSubtitleApi {
	public OnlineSubtitleApiImpl(final Context context) {
		super(context);
	}

	/**
	 * Downloads the subtitle at downloadUrl with the scraper, for the file at path; returns the
	 * subtitle's path on the server. The index and file name only describe the subtitle.
	 */
	@Override
	public final String getSubtitleUrl(String host, int port, int scraperId, int index,
			String downloadUrl, String path, String userName, String fileName)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$DownloadSubtitle o = new VideoLibrary$DownloadSubtitle(path, scraperId, downloadUrl);
		ObjectNode response = connectClient.callWithParams(o.getRequest(), host, port, userName);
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
	public final List<VidOnMeMode.OnlineSubtitleList> getOnlineSubtitleLists(String host,
			int port, int scraperId, int fileId, String path, String userName)
			throws IOException, ClientException, ResponseException {
		SelveVel$GetOnlineSubtitleList o = new SelveVel$GetOnlineSubtitleList(scraperId, fileId, path);
		ObjectNode response = connectClient.callWithParams(o.getRequest(), host, port, userName);
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResults();
	}

	/**
	 * The server's subtitle scrapers.
	 */
	@Override
	public final List<VidOnMeMode.OnlineSubtitle> getOnlineSubtitles(String host, int port,
			String userName) throws IOException, ClientException, ResponseException {
		SelveVel$GetOnlineSubtitle o = new SelveVel$GetOnlineSubtitle();
		ObjectNode response = connectClient.callWithParams(o.getRequest(), host, port, userName);
		if (response == null) {
			return null;
		}
		o.setResponse(response);
		return o.getResults();
	}
}
