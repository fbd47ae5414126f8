/*
 * Drives a media library's filter and sort menu, keyed by filterType. Values 0 and 1 pick the
 * movie or TV show preference keys and bundles, while 6 and 8 only change which option lists are
 * offered. Each mutating method first calls loadArgs to refresh filterArgs from MediaFilterPrefs.
 * It then writes the choice to FilterPrefs under a key made of a prefix plus
 * KeySuffix.getKeySuffix(), mirrors it into filterArgs, and posts the bundle as an Event through
 * VMTVApp. Genre, year and area choices come back asynchronously from dataManager through task
 * objects that carry the caller's TitleListCallback.
 */
package org.selvevel.cloud.tv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.FilterPrefs;
import org.selvevel.cloud.tv.event.KeySuffix;
import org.selvevel.cloud.tv.event.Lists;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import renterix.me.vms.lib.api.callback.SubtitleCallback;
import renterix.me.vms.lib.command.VmsRequests;

public final class FilterMenuController extends AbstractController {
    /**
     * The constructor runs loadArgs while this is still 0. A later change takes effect in
     * filterArgs only at the next loadArgs, which each filter-changing method calls first.
     */
    public int filterType = 0;
    /**
     * Bundle that events carry. loadArgs replaces it, and the methods then mutate it in place
     * under keys such as sort.key, orderby.key, genre.key, year.key, county.key and watch.key.
     */
    private Bundle filterArgs;
    /**
     * May be null when createDataManager returns none, so registerListener and unregisterListener
     * check it before use.
     */
    private SubtitleCallback dataManager;
    /**
     * Set only when the area options are requested.
     */
    private TitleListCallback callback;

    public FilterMenuController(FragmentActivity fragmentactivity, Handler handler1) {
        super(fragmentactivity, handler1);
        dataManager = VmsRequests.createDataManager(activity.getApplicationContext(), this);
        if (dataManager != null) {
            dataManager.setListener(this);
        }
        loadArgs();
    }

    /**
     * Loads a fresh bundle only for types 0 and 1. Any other type leaves filterArgs as it was, so
     * after construction it still holds the movie bundle.
     */
    private void loadArgs() {
        MediaFilterPrefs mediafilterprefs = new MediaFilterPrefs();
        switch (filterType) {
            default:
                break;

            case 0: // '\0'
                filterArgs = mediafilterprefs.getMovieFilterBundle();
                break;

            case 1: // '\001'
                filterArgs = mediafilterprefs.getTvShowFilterBundle();
                break;
        }
    }

    public final void registerListener() {
        if (dataManager != null) {
            dataManager.setListener(this);
        }
    }

    /**
     * Starts an asynchronous fetch of the choices for the filter label s, which is matched against
     * the genre, year and area strings. The result reaches titlelistcallback through the task, not
     * through this method. Types other than 0 and 1, and unknown labels, start nothing, so the
     * callback is never invoked.
     */
    public final void loadOptions(TitleListCallback titlelistcallback, String s) {
        String s1 = "";
        switch (filterType) {
            case 0: // '\0'
                s1 = "movie";
                break;

            case 1: // '\001'
                s1 = "tvshow";
                break;
        }
        if (!TextUtils.isEmpty(s1)) {
            if (resources.getString(R.string.genre_label).equals(s)) {
                dataManager.onTags(new GenreOptionsTask(this, titlelistcallback), s1);
                return;
            }
            if (resources.getString(R.string.year_label).equals(s)) {
                dataManager.onNames(new YearOptionsTask(this, titlelistcallback), s1);
                return;
            }
            if (resources.getString(R.string.area_label).equals(s)) {
                callback = titlelistcallback;
                dataManager.onGenres(new PrependTitleTask(this, titlelistcallback), s1);
                return;
            }
        }
    }

    /**
     * Wraps an event name and payload into an Event and hands it to the application singleton for
     * delivery.
     */
    private static void postEvent(String s, Object obj) {
        Event event = new Event(s, obj);
        VMTVApp.getInstance().postEvent(event);
    }

    public final void unregisterListener() {
        if (dataManager != null)
            dataManager.setListener(null);
    }

    @Override
    public final void onRequestError(Exception exception, String s) {
        if (callback != null) ;
    }

    /**
     * Returns the option strings for menu slot i. For types 0 and 1, slot 2 gives progress types,
     * slot 3 gives search types (the TV list for type 1) and slot 10 gives order types. Type 6
     * gives the two display-mode labels for slot 7 and order types for slot 10. Every other
     * combination returns an empty list, for example type 8 with slot 2.
     */
    public final List<String> getOptions(int i) {
        List list;
        switch (filterType) {
            case 0: // '\0'
                switch (i) {
                    case 2: // '\002'
                        list = Lists.newArrayList(resources.getStringArray(R.array.filter_progress_types));
                        break;

                    case 3: // '\003'
                        list = Lists.newArrayList(resources.getStringArray(R.array.filter_search_types));
                        break;

                    case 10: // '\n'
                        list = Lists.newArrayList(resources.getStringArray(R.array.order_types));
                        break;

                    default:
                        list = new ArrayList(0);
                        break;
                }
                break;

            case 1: // '\001'
                switch (i) {
                    case 2: // '\002'
                        list = Lists.newArrayList(resources.getStringArray(R.array.filter_progress_types));
                        break;

                    case 3: // '\003'
                        list = Lists.newArrayList(resources.getStringArray(R.array.filter_tv_search_types));
                        break;

                    case 10: // '\n'
                        list = Lists.newArrayList(resources.getStringArray(R.array.order_types));
                        break;

                    default:
                        list = new ArrayList(0);
                        break;
                }
                break;

            case 6: // '\006'
                list = new ArrayList();
                switch (i) {
                    case 7: // '\007'
                        list.add(resources.getString(R.string.movie_snapshot_model_info));
                        list.add(resources.getString(R.string.movie_snapshot_model_pic));
                        break;

                    case 10: // '\n'
                        list = Lists.newArrayList(resources.getStringArray(R.array.order_types));
                        break;

                    default:
                        list = new ArrayList(0);
                        break;
                }
                break;

            default:
                list = new ArrayList(0);
                break;
        }
        return list;
    }

    /**
     * Library type choices: the movie list for types 0 and 1, music for 6, pictures for 8, and an
     * empty list otherwise.
     */
    public final List<String> getDefaultOptions() {
        if ((filterType != 0) && (filterType != 1)) {
            if (filterType == 6)
                return Lists.newArrayList(resources.getStringArray(R.array.music_lib_types));
            else if (filterType == 8)
                return Lists.newArrayList(resources.getStringArray(R.array.pic_lib_types));
            return new ArrayList(0);
        } else
            return Lists.newArrayList(resources.getStringArray(R.array.movie_lib_types));
    }

    /**
     * Reads the stored sort key (default 1) and order flag, and returns the sort's label as name
     * and the order as code. The order defaults to 1 for release date (sort 2) and 0 otherwise,
     * matching onLetterSelected. Example: with nothing stored, the result is sort 1, label add
     * date, code 0.
     */
    public final NamedCode getSortInfo() {
        int i = 0;
        String s = KeySuffix.getKeySuffix();
        String s1 = "";
        String s2 = "";
        switch (filterType) {
            case 0: // '\0'
                s1 = "movie_sort_key";
                s2 = "movie_orderby_key";
                break;

            case 1: // '\001'
                s1 = "tvshow_sort_key";
                s2 = "tvshow_orderby_key";
                break;
        }
        i = FilterPrefs.getInt((new StringBuilder()).append(s1).append(s).toString(), 1);
        int order = FilterPrefs.getInt((new StringBuilder())
                .append(s2).append(s).toString(), i == 2 ? 1 : 0);
        String s3;
        NamedCode namedcode;
        // Unmapped sort keys, including 0, yield an empty label.
        switch (i) {
            default:
                s3 = "";
                break;

            case 5: // '\005'
                s3 = resources.getString(R.string.play_date);
                break;

            case 1: // '\001'
                s3 = resources.getString(R.string.add_date);
                break;

            case 2: // '\002'
                s3 = resources.getString(R.string.release_date);
                break;

            case 3: // '\003'
                s3 = resources.getString(R.string.top_250);
                break;
        }
        namedcode = new NamedCode();
        namedcode.name = s3;
        namedcode.code = order;
        return namedcode;


    }

    /**
     * Applies a sort chosen by its label s. Choosing the sort already stored flips the order flag,
     * while choosing a new one stores it with its default order. Example: with stored sort 1 and
     * order 0, s = add date writes order 1, but s = release date stores sort 2 and order 1. The
     * updated filterArgs is then posted under movie_sort_type or tvshow_sort_type.
     */
    public final void onLetterSelected(String s) {
        int i = 1;
        loadArgs();
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4 = KeySuffix.getKeySuffix();
        switch (filterType) {
            case 0: // '\0'
                s1 = "movie_sort_key";
                s2 = "movie_orderby_key";
                s3 = "movie_sort_type";
                break;

            case 1: // '\001'
                s1 = "tvshow_sort_key";
                s2 = "tvshow_orderby_key";
                s3 = "tvshow_sort_type";
                break;
        }
        int k = FilterPrefs.getInt((new StringBuilder()).append(s1).append(s4).toString(), 1);
        int j;
        // Labels map to sort codes 1, 5, 2 and 3, and an unknown label maps to 0.
        if (resources.getString(R.string.add_date).equals(s))
            j = 1;
        else if (resources.getString(R.string.play_date).equals(s))
            j = 5;
        else if (resources.getString(R.string.release_date).equals(s))
            j = 2;
        else if (resources.getString(R.string.top_250).equals(s))
            j = 3;
        else
            j = 0;
        // In this toggle branch only the order is written, and sort.key in filterArgs is left as
        // loadArgs supplied it.
        if (k == j) {
            int l = FilterPrefs.getInt((new StringBuilder())
                    .append(s2).append(s4).toString(), j != 2 ? 0 : 1);
            switch (l) {
                default:
                    break;

                case 0: // '\0'
                    FilterPrefs.setInt((new StringBuilder()).append(s2).append(s4).toString(), 1);
                    filterArgs.putInt("orderby.key", i);
                    break;

                case 1: // '\001'
                    FilterPrefs.setInt((new StringBuilder()).append(s2).append(s4).toString(), 0);
                    filterArgs.putInt("orderby.key", 0);
                    break;
            }
        } else {
            FilterPrefs.setInt((new StringBuilder())
                    .append(s1).append(s4).toString(), j);
            FilterPrefs.setInt((new StringBuilder())
                    .append(s2).append(s4).toString(), j == 2 ? i : 0);
            filterArgs.putInt("sort.key", j);
            Bundle bundle = filterArgs;
            // Only release date starts with order 1; the other sorts start with 0, as stored just
            // above.
            if (j != 2)
                i = 0;
            bundle.putInt("orderby.key", i);
        }
        postEvent(s3, filterArgs);
    }

    /**
     * Returns the current value of the filter named by label s, read from the freshly loaded
     * filterArgs. An unknown label, a missing key or an empty value gives the all-items label
     * instead.
     */
    public final String parseFormatVersion(String s) {
        loadArgs();
        String s1 = "";
        if (filterArgs != null)
            if (resources.getString(R.string.genre_label).equals(s))
                s1 = filterArgs.getString("genre.key");
            else if (resources.getString(R.string.year_label).equals(s))
                s1 = filterArgs.getString("year.key");
            else if (resources.getString(R.string.area_label).equals(s))
                s1 = filterArgs.getString("county.key");
        if (TextUtils.isEmpty(s1))
            s1 = resources.getString(R.string.all_items);
        return s1;
    }

    /**
     * Stores value s1 for the genre, year or area label s. Type 0 uses the movie keys, and every
     * other type uses the tvshow keys. An unknown label stores nothing, but the events below are
     * still posted.
     */
    public final void setClassifyValue(String s, String s1) {
        loadArgs();
        String s2 = KeySuffix.getKeySuffix();
        String s3;
        if (resources.getString(R.string.genre_label).equals(s)) {
            if (filterType == 0)
                s3 = (new StringBuilder()).append("movie_classify_type_key").append(s2).toString();
            else
                s3 = (new StringBuilder()).append("tvshow_classify_type_key").append(s2).toString();
            FilterPrefs.setString(s3, s1);
            filterArgs.putString("genre.key", s1);
        } else if (resources.getString(R.string.year_label).equals(s)) {
            if (filterType == 0)
                s3 = (new StringBuilder()).append("movie_classify_year_key").append(s2).toString();
            else
                s3 = (new StringBuilder()).append("tvshow_classify_year_key").append(s2).toString();
            FilterPrefs.setString(s3, s1);
            filterArgs.putString("year.key", s1);
        } else if (resources.getString(R.string.area_label).equals(s)) {
            if (filterType == 0)
                s3 = (new StringBuilder()).append("movie_classify_zone_key").append(s2).toString();
            else
                s3 = (new StringBuilder()).append("tvshow_classify_zone_key").append(s2).toString();
            FilterPrefs.setString(s3, s1);
            filterArgs.putString("county.key", s1);
        }
        // The type-specific event carries the bundle, and update.filter.data is then posted with
        // no payload for every type.
        switch (filterType) {
            case 0: // '\0'
                postEvent("movie_filter_type", filterArgs);
                break;

            case 1: // '\001'
                postEvent("tvshow_filter_type", filterArgs);
                break;

            default:
                break;
        }
        postEvent("update.filter.data", ((Object) (null)));
    }

    /**
     * Flips the watch filter in both the preference and filterArgs: a stored unwatched becomes
     * null, and anything else, including null, becomes unwatched. Types other than 0 and 1 change
     * nothing but still post update.filter.data.
     */
    public final void toggleWatchFilter() {
        loadArgs();
        String s = KeySuffix.getKeySuffix();
        switch (filterType) {
            default:
                break;

            case 0: // '\0'
                if ("unwatched".equals(FilterPrefs.getString((new StringBuilder())
                        .append("movie_classify_watch_key").append(s).toString()))) {
                    FilterPrefs.setString((new StringBuilder())
                            .append("movie_classify_watch_key").append(s).toString(), null);
                    filterArgs.putString("watch.key", null);
                } else {
                    FilterPrefs.setString((new StringBuilder()).append("movie_classify_watch_key").append(s).toString(), "unwatched");
                    filterArgs.putString("watch.key", "unwatched");
                }
                postEvent("movie_filter_type", filterArgs);
                break;

            case 1: // '\001'
                if ("unwatched".equals(FilterPrefs.getString((new StringBuilder())
                        .append("tvshow_classify_watch_key").append(s).toString()))) {
                    FilterPrefs.setString((new StringBuilder())
                            .append("tvshow_classify_watch_key").append(s).toString(), null);
                    filterArgs.putString("watch.key", null);
                } else {
                    FilterPrefs.setString((new StringBuilder())
                            .append("tvshow_classify_watch_key").append(s).toString(), "unwatched");
                    filterArgs.putString("watch.key", "unwatched");
                }
                postEvent("tvshow_filter_type", filterArgs);
                break;
        }
        postEvent("update.filter.data", ((Object) (null)));
    }

    /**
     * A video show type of 1 maps to the info label, and any other value to the picture label.
     */
    public final String getDisplayModeLabel() {
        int i = (new MediaFilterPrefs()).getVideoShowType();
        String s = resources.getString(R.string.movie_snapshot_model_pic);
        if (i == 1)
            s = resources.getString(R.string.movie_snapshot_model_info);
        return s;
    }

    /**
     * A view show type of 1 maps to the grid label, and anything else to all items.
     */
    public final String getDetailModeLabel() {
        int i = (new MediaFilterPrefs()).getViewShowType();
        String s = resources.getString(R.string.all_items);
        if (i == 1)
            s = resources.getString(R.string.movie_grid_model);
        return s;
    }

    /**
     * Returns true whenever s differs from the current label. Only the info and picture labels
     * write a new type, so any other differing label returns true without writing anything.
     */
    public final boolean setDisplayMode(String s) {
        boolean flag;
        if (!getDisplayModeLabel().equals(s)) {
            if (resources.getString(R.string.movie_snapshot_model_info).equals(s))
                (new MediaFilterPrefs()).setVideoShowType(1);
            else if (resources.getString(R.string.movie_snapshot_model_pic).equals(s))
                (new MediaFilterPrefs()).setVideoShowType(0);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true whenever s differs from the current label. Only the grid and all-items labels
     * write a new type.
     */
    public final boolean setDetailMode(String s) {
        boolean flag;
        if (!getDetailModeLabel().equals(s)) {
            if (resources.getString(R.string.movie_grid_model).equals(s))
                (new MediaFilterPrefs()).setViewShowType(1);
            else if (resources.getString(R.string.all_items).equals(s))
                (new MediaFilterPrefs()).setViewShowType(0);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

}
