/*
 * Reads and writes movie and TV show filters and two view show types in FilterPrefs, each key
 * tagged with the profile suffix. The suffix is captured once in the constructor, so an instance
 * keeps the profile that was current when it was made. Both get methods pack values into a Bundle
 * under the same keys for either media type.
 */
package org.selvevel.cloud.tv.event;

import android.os.Bundle;

public final class MediaFilterPrefs {

	public MediaFilterPrefs() {
		keySuffix = KeySuffix.getKeySuffix();
	}

	/**
	 * sort defaults to 1. orderBy defaults to 1 when sort is 2 and to 0 otherwise, so with nothing
	 * saved the bundle gets sort 1 and orderBy 0. Missing classify strings go in as null.
	 */
	public final Bundle getMovieFilterBundle() {
		int sort = FilterPrefs.getInt("movie_sort_key" + keySuffix, 1);
		int orderBy = FilterPrefs.getInt("movie_orderby_key" + keySuffix,
				sort == 2 ? 1 : 0);
		String watch = FilterPrefs.getString("movie_classify_watch_key"
				+ keySuffix);
		String genre = FilterPrefs.getString("movie_classify_type_key"
				+ keySuffix);
		String year = FilterPrefs.getString("movie_classify_year_key"
				+ keySuffix);
		String county = FilterPrefs.getString("movie_classify_zone_key"
				+ keySuffix);

		Bundle bundle = new Bundle();
		bundle.putInt("sort.key", sort);
		bundle.putInt("orderby.key", orderBy);
		bundle.putString("watch.key", watch);
		bundle.putString("year.key", year);
		bundle.putString("genre.key", genre);
		bundle.putString("county.key", county);
		return bundle;
	}

	/**
	 * Same defaults and bundle keys as the movie bundle, read from the tvshow_ keys.
	 */
	public final Bundle getTvShowFilterBundle() {
		int sort = FilterPrefs.getInt("tvshow_sort_key" + keySuffix, 1);
		int orderBy = FilterPrefs.getInt("tvshow_orderby_key" + keySuffix,
				sort == 2 ? 1 : 0);
		String genre = FilterPrefs.getString("tvshow_classify_type_key"
				+ keySuffix);
		String year = FilterPrefs.getString("tvshow_classify_year_key"
				+ keySuffix);
		String county = FilterPrefs.getString("tvshow_classify_zone_key"
				+ keySuffix);
		String watch = FilterPrefs.getString("tvshow_classify_watch_key"
				+ keySuffix);

		Bundle bundle = new Bundle();
		bundle.putInt("sort.key", sort);
		bundle.putInt("orderby.key", orderBy);

		bundle.putString("year.key", year);
		bundle.putString("genre.key", genre);
		bundle.putString("county.key", county);
		bundle.putString("watch.key", watch);

		return bundle;
	}

	/**
	 * Both show types fall back to 1 when nothing is saved for the profile.
	 */
	public final int getVideoShowType() {
		int screeType = FilterPrefs.getInt("Video.ShowType.key" + keySuffix, 1);
		return screeType;
	}

	public final int getViewShowType() {
		int screeType = FilterPrefs.getInt("View.ShowType.key" + keySuffix, 1);
		return screeType;
	}

	/**
	 * Restores sort 1 and orderBy 0, the values the getters fall back to. Putting a null string
	 * removes each of the four classify keys.
	 */
	public final void resetMovieFilter() {
		FilterPrefs.setInt("movie_sort_key" + keySuffix, 1);
		FilterPrefs.setInt("movie_orderby_key" + keySuffix, 0);

		FilterPrefs.setString("movie_classify_type_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("movie_classify_year_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("movie_classify_zone_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("movie_classify_watch_key" + keySuffix,
				(String) null);
	}

	/**
	 * Removes only the classify strings; sort and order stay as saved.
	 */
	public final void clearMovieClassify() {
		FilterPrefs.setString("movie_classify_type_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("movie_classify_year_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("movie_classify_zone_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("movie_classify_watch_key" + keySuffix,
				(String) null);
	}

	/**
	 * Same reset as the movie one, applied to the tvshow_ keys.
	 */
	public final void resetTvShowFilter() {
		FilterPrefs.setInt("tvshow_sort_key" + keySuffix, 1);
		FilterPrefs.setInt("tvshow_orderby_key" + keySuffix, 0);

		FilterPrefs.setString("tvshow_classify_type_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("tvshow_classify_year_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("tvshow_classify_zone_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("tvshow_classify_watch_key" + keySuffix,
				(String) null);
	}

	public final void clearTvShowClassify() {
		FilterPrefs.setString("tvshow_classify_type_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("tvshow_classify_year_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("tvshow_classify_zone_key" + keySuffix,
				(String) null);
		FilterPrefs.setString("tvshow_classify_watch_key" + keySuffix,
				(String) null);
	}

	public final void setVideoShowType(int ShowType) {
		FilterPrefs.setInt("Video.ShowType.key" + keySuffix, ShowType);
	}

	public final void setViewShowType(int ShowType) {
		FilterPrefs.setInt("View.ShowType.key" + keySuffix, ShowType);
	}

	/**
	 * Empty only until the constructor replaces it with the profile suffix.
	 */
	private String keySuffix = "";
}
