package renterix.me.vms.lib.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$MovieFilter$And;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.exception.JsonRpcException;
import jsonrpc.api.result.CountResult;
import jsonrpc.api.result.MovieListResult;
import jsonrpc.api.result.SearchResult;
import jsonrpc.api.result.TvShowListResult;
import jsonrpc.api.result.VideoPageResult;
import jsonrpc.api.result.VideoPathPageResult;
import renterix.me.vms.lib.api.FilterFactory;
import renterix.me.vms.lib.api.callback.ApiCallback;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.EpisodeCallback;
import renterix.me.vms.lib.api.callback.FileListCallback;
import renterix.me.vms.lib.api.callback.FlagCallback;
import renterix.me.vms.lib.api.callback.MovieCallback;
import renterix.me.vms.lib.api.callback.OnlineSubtitleCallback;
import renterix.me.vms.lib.api.callback.TvShowCallback;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.model.SubtitleDownloadResult;

/**
 * Queues the video library's requests: movies, private videos and their folders, TV shows and
 * episodes, the player's lists, the play history and online subtitles. Each request reports its
 * error under the name the screens check.
 */
public final class VideoManager extends BaseManager implements MovieCallback, FileListCallback,
		TvShowCallback, EpisodeCallback, FlagCallback, ApiCallback, OnlineSubtitleCallback {

	/** Filter values of a movie filter Bundle, each matched against the field of the same name. */
	private static final String[] MOVIE_FILTER_KEYS = { "year", "genre", "country", "actor", "watchoption" };

	public VideoManager(Context context) {
		super(context, "VideoManager");
	}

	// ---- movies

	/**
	 * A page of movies: libraryId, sort method and order, items start to end, the filter values of
	 * filterArgs, and collectionId.
	 */
	@Override
	public void getVmsMovies(AsyncLoadTask<MovieListResult> task, final int libraryId,
			final int sortMethod, final int sortOrder, final int start, final int end,
			final Bundle filterArgs, final int collectionId) {
		taskQueue.execute(new Command<MovieListResult>(this, task, "getVmsMovies") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getMoviesFiltered(libraryId,
						buildSort(sortMethod, sortOrder), buildMovieFilter(filterArgs), start, end,
						collectionId, collectionId > 0);
			}
		});
	}

	@Override
	public void getVmsMovieDetail(AsyncLoadTask<VideoModel.MovieDetail> task, final int fileId) {
		taskQueue.execute(new Command<VideoModel.MovieDetail>(this, task, "getVmsMovieDetail") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getMovieDetail(fileId);
			}
		});
	}

	/**
	 * All the values the Bundle holds must match; null when it holds none.
	 */
	static ListModel$MovieFilter buildMovieFilter(Bundle args) {
		List<ListModel$MovieFilter> rules = new ArrayList<ListModel$MovieFilter>();
		for (String key : MOVIE_FILTER_KEYS) {
			String value = args == null ? null : args.getString(key);
			if (!TextUtils.isEmpty(value)) {
				rules.add(FilterFactory.buildMovieFilter(value, key));
			}
		}
		return rules.isEmpty() ? null : new ListModel$MovieFilter(new ListModel$MovieFilter$And(rules));
	}

	// ---- private videos and their folders

	@Override
	public void onFilesPage(AsyncLoadTask<VideoPageResult> task, int libraryId, int start, int end) {
		taskQueue.execute(new SortedListCommand(this, this, task, "getVmsVideo", task, libraryId, start, end));
	}

	@Override
	public void onFilesByText(AsyncLoadTask<VideoPageResult> task, int libraryId, String path,
			int start, int end) {
		taskQueue.execute(new VideoPathListCommand(this, this, task, "getVmsPrivVideosByPath", path,
				task, libraryId, start, end));
	}

	@Override
	public void onFolders(AsyncLoadTask<VideoPathPageResult> task, int libraryId, int start, int end) {
		taskQueue.execute(new MovieListCommand(this, this, task, "getVmsPrivVideoPaths", task,
				libraryId, start, end));
	}

	// ---- TV shows

	@Override
	public void onTvShows(AsyncLoadTask<TvShowListResult> task, final int libraryId,
			final int sortMethod, final int sortOrder, final int start, final int end,
			final Bundle filterArgs) {
		taskQueue.execute(new Command<TvShowListResult>(this, task, "getVmsTvShows") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				String genre = filterArgs == null ? null : filterArgs.getString("genre");
				resultHolder.result = getVideoApi().getTvShows(libraryId,
						buildSort(sortMethod, sortOrder),
						TextUtils.isEmpty(genre) ? null : FilterFactory.buildTvShowFilter(genre, "genre"),
						start, end);
			}
		});
	}

	@Override
	public void onTvShowDetail(AsyncLoadTask<VideoModel.TVShowDetail> task, final int libraryId,
			final int tvShowId) {
		taskQueue.execute(new Command<VideoModel.TVShowDetail>(this, task, "getVmsTvShowDetail") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getTvShowDetail(libraryId, tvShowId);
			}
		});
	}

	@Override
	public void onSeasonEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> task,
			final int libraryId, final int tvShowId) {
		taskQueue.execute(new Command<List<VidOnMeMode.EpisondesData>>(this, task, "getSelveVelEpisondes") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getEpisodesOfSeason(libraryId, tvShowId);
			}
		});
	}

	@Override
	public void onSeasonLastPlayed(AsyncLoadTask<VideoModel.LastPlayedFile> task,
			final int libraryId, final int tvShowId) {
		taskQueue.execute(new Command<VideoModel.LastPlayedFile>(this, task, "getVmsLastPlayed") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getLastPlayedFile(libraryId, tvShowId);
			}
		});
	}

	// ---- the player's lists, from the server it plays from

	@Override
	public void loadEpisodes(AsyncLoadTask<List<VidOnMeMode.EpisondesData>> task,
			final int tvShowId, final String host, final int port, final int libraryId,
			final String username) {
		taskQueue.execute(new Command<List<VidOnMeMode.EpisondesData>>(this, task, "getSelveVelEpisondes") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getEpisodes(tvShowId, host, port, libraryId, username);
			}
		});
	}

	@Override
	public void loadLastPlayed(AsyncLoadTask<VideoModel.LastPlayedFile> task, final int tvShowId,
			final String host, final int port, final int libraryId, final String username) {
		taskQueue.execute(new Command<VideoModel.LastPlayedFile>(this, task, "getVmsLastPlayed") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getLastPlayed(tvShowId, host, port, libraryId, username);
			}
		});
	}

	/**
	 * The first end private videos, in the order of the grid they were picked from.
	 */
	@Override
	public void loadPlaylist(AsyncLoadTask<VideoPageResult> task, final int end, final String host,
			final int port, final String username) {
		taskQueue.execute(new Command<VideoPageResult>(this, task, "getVmsVideo") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getVideosByName(buildSort(1, 0), 0, end, host,
						port, username);
			}
		});
	}

	/**
	 * The first end private videos of the folder path, in the order of its grid.
	 */
	@Override
	public void loadPlaylistFromPath(AsyncLoadTask<VideoPageResult> task, final String path,
			final int end, final String host, final int port, final String username) {
		taskQueue.execute(new Command<VideoPageResult>(this, task, "getVmsPrivVideosByPath") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getVideosByPathAndName(buildSort(1, 0),
						new VideoLibrary$FilterPath(path, null), 0, end, host, port, username);
			}
		});
	}

	// ---- play history and search

	@Override
	public void onVideoCount(AsyncLoadTask<CountResult> task, final int start, final int end) {
		taskQueue.execute(new Command<CountResult>(this, task, "getVmsHistoryRecord") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getVideoCount(start, end);
			}
		});
	}

	/**
	 * Removes one file's record from the play history.
	 */
	@Override
	public void onFavorite(AsyncLoadTask<Boolean> task, final int fileId) {
		taskQueue.execute(new Command<Boolean>(this, task, "delVmsHistoryRecord") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().isFavorite(fileId);
			}
		});
	}

	/**
	 * Clears the play history.
	 */
	@Override
	public void onReady(AsyncLoadTask<Boolean> task) {
		taskQueue.execute(new Command<Boolean>(this, task, "clearVmsHistoryRecords") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().isReady();
			}
		});
	}

	@Override
	public void onVideoInfo(AsyncLoadTask<SearchResult> task, final String title, final Boolean flag) {
		taskQueue.execute(new Command<SearchResult>(this, task, "getVmsVideoInfo") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getVideoApi().getVideoInfo(title, null, null, null, flag);
			}
		});
	}

	// ---- online subtitles of the played file

	/**
	 * The scrapers that can search subtitles, asked of the server that plays the file: the player
	 * passes its host and port and the user name.
	 */
	@Override
	public void searchSubtitles(AsyncLoadTask<List<VidOnMeMode.OnlineSubtitle>> task,
			final String host, final int port, final String userName) {
		taskQueue.execute(new Command<List<VidOnMeMode.OnlineSubtitle>>(this, task, "getOnlineSubtitles") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getSubtitleApi().getOnlineSubtitles(host, port, userName);
			}
		});
	}

	/**
	 * The subtitle groups that the scraper finds for the played file. The player passes the
	 * server's host and port, the scraper, the played file and the user name.
	 */
	@Override
	public void fetchSubtitleList(AsyncLoadTask<List<VidOnMeMode.OnlineSubtitleList>> task,
			final String host, final int port, final int scraperId, final String playFile,
			final String userName, String extra) {
		taskQueue.execute(new Command<List<VidOnMeMode.OnlineSubtitleList>>(this, task, "getOnlineSubtitleList") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				resultHolder.result = getSubtitleApi().getOnlineSubtitleLists(host, port,
						scraperId, 0, playFile, userName);
			}
		});
	}

	/**
	 * Has the server download the subtitle at downloadLink for the played file; the result names
	 * the link, or is null when the server kept nothing. The player passes the server's host and
	 * port, the scraper, the subtitle's name and link, the played file and the user name.
	 */
	@Override
	public void downloadSubtitle(AsyncLoadTask<SubtitleDownloadResult> task, final String host,
			final int port, final int scraperId, final String name, final String downloadLink,
			final String playFile, final String userName, final String fileName) {
		taskQueue.execute(new Command<SubtitleDownloadResult>(this, task, "downloadOnlineSubtitle") {
			@Override
			public void execute() throws IOException, JsonRpcException, ApiException {
				String kept = getSubtitleApi().getSubtitleUrl(host, port, scraperId, 0,
						downloadLink, playFile, userName, fileName);
				SubtitleDownloadResult result = null;
				if (kept != null) {
					result = new SubtitleDownloadResult();
					result.selected = downloadLink;
				}
				resultHolder.result = result;
			}
		});
	}
}
