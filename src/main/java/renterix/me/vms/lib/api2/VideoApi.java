/*
 * Video-library queries that return their results directly: episode and playlist lists, composite,
 * movie and TV show listings with sort and filter models, paged file listings, details, search,
 * readiness, favorite and count lookups. Every method declares IOException, ApiException and
 * ResponseException, so callers must handle all three. Result types match the callback task types,
 * such as MovieListResult in MovieCallback.
 */
package renterix.me.vms.lib.api2;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.VideoLibrary$FilterPath;
import jsonrpc.api.call.model.ListModel$CompositeVideoFilter;
import jsonrpc.api.call.model.ListModel$MovieFilter;
import jsonrpc.api.call.model.ListModel$Sort;
import jsonrpc.api.call.model.ListModel$TVShowFilter;
import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.exception.ApiException;
import jsonrpc.api.exception.ResponseException;

import jsonrpc.api.result.CountResult;
import jsonrpc.api.result.MovieListResult;
import jsonrpc.api.result.VideoPathPageResult;
import jsonrpc.api.result.SearchResult;
import jsonrpc.api.result.TvShowListResult;
import jsonrpc.api.result.VideoListResult;
import jsonrpc.api.result.VideoPageResult;

public interface VideoApi extends BaseApi {

	/**
	 * Returns the same element type as getEpisodesOfSeason but takes a String name, two ints and a
	 * String limitx alongside seasonId.
	 */
	List<VidOnMeMode.EpisondesData> getEpisodes(int seasonId, String name,
			int value, int count, String limitx) throws IOException, ApiException, ResponseException;

	List<VidOnMeMode.Playlist> getPlaylists(String scope)
			throws IOException, ApiException, ResponseException;

	List<VidOnMeMode.Playlist> getPlaylistsByUser(String scope,
			String limitx, int count, String value) throws IOException, ApiException, ResponseException;

	/**
	 * getCompositeVideos, getMoviesFiltered and getTvShows each pair a ListModel$Sort with their
	 * own filter model: CompositeVideoFilter, MovieFilter and TVShowFilter respectively.
	 */
	VideoListResult getCompositeVideos(int seasonId,
			ListModel$Sort value, ListModel$CompositeVideoFilter name,
			int limitx, int count) throws IOException, ApiException, ResponseException;

	/**
	 * Unlike the other listings it also takes an offset and a boolean key.
	 */
	MovieListResult getMoviesFiltered(int count, ListModel$Sort name,
			ListModel$MovieFilter value, int seasonId, int limitx,
			int offset, boolean key) throws IOException, ApiException, ResponseException;

	/**
	 * The only method returning VideoPathPageResult; the four getVideos methods below return
	 * VideoPageResult instead.
	 */
	VideoPathPageResult getMoviesPage(int seasonId, ListModel$Sort value,
			int count, int name, ListModel$MovieFilter limitx) throws IOException,
			ApiException, ResponseException;

	VideoPageResult getVideos(int seasonId, ListModel$Sort offset,
			int name, int key) throws IOException, ApiException, ResponseException;

	/**
	 * getVideosByPath and getVideosByPathAndName narrow the listing with a
	 * VideoLibrary$FilterPath, while getVideos and getVideosByName take none.
	 */
	VideoPageResult getVideosByPath(int count, ListModel$Sort name,
			VideoLibrary$FilterPath value, int seasonId, int limitx)
			throws IOException, ApiException, ResponseException;

	VideoPageResult getVideosByName(ListModel$Sort seasonId,
			int name, int value, String filter, int index, String limitx)
			throws IOException, ApiException, ResponseException;

	VideoPageResult getVideosByPathAndName(ListModel$Sort type,
			VideoLibrary$FilterPath value, int name, int seaonId,
			String limisx, int index, String per) throws IOException, ApiException, ResponseException;

	SearchResult getVideoInfo(String type, String name,
			String year, String epNumber, Boolean type1) throws IOException, ApiException,
			ResponseException;

	TvShowListResult getTvShows(int seasonId, ListModel$Sort pageSize,
			ListModel$TVShowFilter count, int limitx, int offset)
			throws IOException, ApiException, ResponseException;

	VideoModel.MovieDetail getMovieDetail(int value)
			throws IOException, ApiException, ResponseException;

	VideoModel.TVShowDetail getTvShowDetail(int showId, int index)
			throws IOException, ApiException, ResponseException;

	/**
	 * FlagCallback.onReady carries the same Boolean result.
	 */
	boolean isReady() throws IOException, ApiException, ResponseException;

	List<VidOnMeMode.EpisondesData> getEpisodesOfSeason(int showId,
			int season) throws IOException, ApiException, ResponseException;

	/**
	 * One of two ways to get a LastPlayedFile: this one takes String season and userId plus two
	 * ints, while getLastPlayedFile takes only showId and season as ints.
	 */
	VideoModel.LastPlayedFile getLastPlayed(int showId, String season,
			int index, int value, String userId) throws IOException, ApiException, ResponseException;

	boolean isFavorite(int collectId) throws IOException, ApiException, ResponseException;

	VideoModel.LastPlayedFile getLastPlayedFile(int showId, int season)
			throws IOException, ApiException, ResponseException;

	CountResult getVideoCount(int showId, int season)
			throws IOException, ApiException, ResponseException;
}
