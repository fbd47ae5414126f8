package renterix.me.vms.lib.api;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.Limit$Limits;
import jsonrpc.api.call.SelveVel$GetEpisodes;
import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.VideoLibrary$GetCompositeVideos;
import jsonrpc.api.call.VideoLibrary$GetHistory;
import jsonrpc.api.call.VideoLibrary$GetLastPlayed;
import jsonrpc.api.call.VideoLibrary$GetMovieDetails;
import jsonrpc.api.call.VideoLibrary$GetMovies;
import jsonrpc.api.call.VideoLibrary$GetPlaylists;
import jsonrpc.api.call.VideoLibrary$GetTVShowDetails;
import jsonrpc.api.call.VideoLibrary$GetTVShows;
import jsonrpc.api.call.VideoLibrary$GetVideoPaths;
import jsonrpc.api.call.VideoLibrary$GetVideos;
import jsonrpc.api.call.VideoLibrary$RemoveHistory;
import jsonrpc.api.call.VideoLibrary$SearchVideos;
import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$Limits;
import jsonrpc.api.call.model.ListModel$LimitsReturned;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.ListModel$TVShowFilter;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.client.ClientException;
import jsonrpc.api.exception.ResponseException;
import jsonrpc.api.result.CountResult;
import jsonrpc.api.result.MovieListResult;
import jsonrpc.api.result.PageResult;
import jsonrpc.api.result.SearchResult;
import jsonrpc.api.result.TvShowListResult;
import jsonrpc.api.result.VideoListResult;
import jsonrpc.api.result.VideoPageResult;
import jsonrpc.api.result.VideoPathPageResult;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api2.VideoApi;

/**
 * The video library of the server: lists of movies, TV shows, private videos and their folders,
 * details, episodes, playlists and the play history. A page is asked for by library (0 for all),
 * sort and the items start to end; it comes back with the total. Calls given a host, port and user
 * go to that server, the others to the current one. Each call returns null when no response
 * arrives.
 */
public final class RemoteVideoLibrary extends BaseApiImpl implements VideoApi {
	public RemoteVideoLibrary(final Context context) {
		super(context);
	}

	/**
	 * The seasons of a TV show with their episodes, from the server at host and port.
	 */
	@Override
	public final List<VidOnMeMode.EpisondesData> getEpisodes(int tvShowId, String host, int port,
			int libraryId, String username) throws IOException, ClientException, ResponseException {
		SelveVel$GetEpisodes o = new SelveVel$GetEpisodes(libraryId, tvShowId);
		return send(o, host, port, username) == null ? null : o.getResults();
	}

	/**
	 * The playlists (titles) of a disc file.
	 */
	@Override
	public final List<VidOnMeMode.Playlist> getPlaylists(String file)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetPlaylists o = new VideoLibrary$GetPlaylists(file);
		return send(o) == null ? null : o.getResults();
	}

	/**
	 * The playlists of the played disc file; path, type and user only describe the playback.
	 */
	@Override
	public final List<VidOnMeMode.Playlist> getPlaylistsByUser(String file, String path,
			int sourceType, String username) throws IOException, ClientException, ResponseException {
		return getPlaylists(file);
	}

	@Override
	public final VideoListResult getCompositeVideos(int libraryId, ListModel$Sort sort,
			ListModel$CompositeVideoFilter filter, int start, int end)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetCompositeVideos o = new VideoLibrary$GetCompositeVideos(libraryId, sort,
				filter, new ListModel$Limits(end, start));
		ObjectNode response = send(o);
		return response == null ? null : page(new VideoListResult(), response, o.getResults());
	}

	/**
	 * A page of movies; with the flag, only those of the collection collectionId.
	 */
	@Override
	public final MovieListResult getMoviesFiltered(int libraryId, ListModel$Sort sort,
			ListModel$MovieFilter filter, int start, int end, int collectionId, boolean flag)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetMovies o = new VideoLibrary$GetMovies(libraryId, sort, filter,
				new ListModel$Limits(end, start), flag ? Integer.valueOf(collectionId) : null);
		ObjectNode response = send(o);
		return response == null ? null : page(new MovieListResult(), response, o.getResults());
	}

	/**
	 * A page of the folders that hold the library's private videos; the filter is not sent.
	 */
	@Override
	public final VideoPathPageResult getMoviesPage(int libraryId, ListModel$Sort sort, int start,
			int end, ListModel$MovieFilter filter) throws IOException, ClientException, ResponseException {
		VideoLibrary$GetVideoPaths o = new VideoLibrary$GetVideoPaths(libraryId, sort,
				new ListModel$Limits(end, start));
		ObjectNode response = send(o);
		return response == null ? null : page(new VideoPathPageResult(), response, o.getResults());
	}

	@Override
	public final VideoPageResult getVideos(int libraryId, ListModel$Sort sort, int start, int end)
			throws IOException, ClientException, ResponseException {
		return getVideosByPath(libraryId, sort, null, start, end);
	}

	/**
	 * A page of the private videos in the folder path (all of them when it is null).
	 */
	@Override
	public final VideoPageResult getVideosByPath(int libraryId, ListModel$Sort sort,
			VideoLibrary$FilterPath path, int start, int end)
			throws IOException, ClientException, ResponseException {
		return videos(new VideoLibrary$GetVideos(libraryId, sort, path, null,
				new ListModel$Limits(end, start)), null, 0, null);
	}

	/**
	 * The player's list: private videos start to end of every library, from the server at host
	 * and port.
	 */
	@Override
	public final VideoPageResult getVideosByName(ListModel$Sort sort, int start, int end,
			String host, int port, String username) throws IOException, ClientException, ResponseException {
		return getVideosByPathAndName(sort, null, start, end, host, port, username);
	}

	/**
	 * The player's list: private videos start to end of the folder path, from the server at host
	 * and port.
	 */
	@Override
	public final VideoPageResult getVideosByPathAndName(ListModel$Sort sort,
			VideoLibrary$FilterPath path, int start, int end, String host, int port, String username)
			throws IOException, ClientException, ResponseException {
		return videos(new VideoLibrary$GetVideos(0, sort, path, null, new ListModel$Limits(end, start)),
				host, port, username);
	}

	/**
	 * Videos whose title holds the text; the other arguments don't narrow the search.
	 */
	@Override
	public final SearchResult getVideoInfo(String title, String year, String season,
			String episode, Boolean flag) throws IOException, ClientException, ResponseException {
		VideoLibrary$SearchVideos o = new VideoLibrary$SearchVideos(title);
		if (send(o) == null) {
			return null;
		}
		SearchResult result = new SearchResult();
		result.items = o.getResults();
		return result;
	}

	@Override
	public final TvShowListResult getTvShows(int libraryId, ListModel$Sort sort,
			ListModel$TVShowFilter filter, int start, int end)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetTVShows o = new VideoLibrary$GetTVShows(libraryId, sort, filter,
				new ListModel$Limits(end, start));
		ObjectNode response = send(o);
		return response == null ? null : page(new TvShowListResult(), response, o.getResults());
	}

	@Override
	public final VideoModel.MovieDetail getMovieDetail(int fileId)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetMovieDetails o = new VideoLibrary$GetMovieDetails(fileId);
		return send(o) == null ? null : o.getResult();
	}

	@Override
	public final VideoModel.TVShowDetail getTvShowDetail(int libraryId, int tvShowId)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetTVShowDetails o = new VideoLibrary$GetTVShowDetails(tvShowId);
		return send(o) == null ? null : o.getResult();
	}

	/**
	 * Clears the whole play history; true when a record was removed.
	 */
	@Override
	public final boolean isReady() throws IOException, ClientException, ResponseException {
		VideoLibrary$RemoveHistory o = new VideoLibrary$RemoveHistory(null);
		return send(o) != null && Boolean.TRUE.equals(o.getResult());
	}

	@Override
	public final List<VidOnMeMode.EpisondesData> getEpisodesOfSeason(int libraryId, int tvShowId)
			throws IOException, ClientException, ResponseException {
		SelveVel$GetEpisodes o = new SelveVel$GetEpisodes(libraryId, tvShowId);
		return send(o) == null ? null : o.getResults();
	}

	/**
	 * The episode of the TV show played last, from the server at host and port.
	 */
	@Override
	public final VideoModel.LastPlayedFile getLastPlayed(int tvShowId, String host, int port,
			int libraryId, String username) throws IOException, ClientException, ResponseException {
		VideoLibrary$GetLastPlayed o = new VideoLibrary$GetLastPlayed(libraryId, tvShowId);
		return send(o, host, port, username) == null ? null : o.getResult();
	}

	/**
	 * Removes the file's record from the play history; true when there was one.
	 */
	@Override
	public final boolean isFavorite(int fileId) throws IOException, ClientException, ResponseException {
		VideoLibrary$RemoveHistory o = new VideoLibrary$RemoveHistory(fileId);
		return send(o) != null && Boolean.TRUE.equals(o.getResult());
	}

	@Override
	public final VideoModel.LastPlayedFile getLastPlayedFile(int libraryId, int tvShowId)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetLastPlayed o = new VideoLibrary$GetLastPlayed(libraryId, tvShowId);
		return send(o) == null ? null : o.getResult();
	}

	/**
	 * A page of the play history, last played first.
	 */
	@Override
	public final CountResult getVideoCount(int start, int end)
			throws IOException, ClientException, ResponseException {
		VideoLibrary$GetHistory o = new VideoLibrary$GetHistory(new ListModel$Limits(end, start));
		ObjectNode response = send(o);
		return response == null ? null : page(new CountResult(), response, o.getResults());
	}

	private VideoPageResult videos(VideoLibrary$GetVideos o, String host, int port, String username)
			throws IOException, ClientException, ResponseException {
		ObjectNode response = host == null ? send(o) : send(o, host, port, username);
		return response == null ? null : page(new VideoPageResult(), response, o.getResults());
	}

	/**
	 * Sends the call to the current server and hands it the response, which is also returned.
	 */
	private ObjectNode send(AbstractCall<?> o) throws IOException, ClientException, ResponseException {
		ObjectNode response = connectClient.call(o.getRequest());
		if (response != null) {
			o.setResponse(response);
		}
		return response;
	}

	private ObjectNode send(AbstractCall<?> o, String host, int port, String username)
			throws IOException, ClientException, ResponseException {
		ObjectNode response = connectClient.callWithParams(o.getRequest(), host, port, username);
		if (response != null) {
			o.setResponse(response);
		}
		return response;
	}

	/**
	 * The result with the items and the start, end and total that the response's limits give; 0 for
	 * what is missing.
	 */
	private static <T, R extends PageResult<T>> R page(R result, ObjectNode response, List<T> items) {
		Limit$Limits lim = new Limit$Limits();
		lim.setResponse(response);
		ListModel$LimitsReturned returned = lim.getResult();
		if (returned != null) {
			result.start = returned.start == null ? 0 : returned.start;
			result.end = returned.end == null ? 0 : returned.end;
			result.total = returned.total == null ? 0 : returned.total;
		}
		result.items = items;
		return result;
	}
}
