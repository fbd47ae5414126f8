/*
 * Drives a filter screen with a genre grid, an A-to-Z letter list and a paged actor grid, all fed
 * by one filter service. initAdapters must run before bindViews3, which hands the adapters to the
 * views and attaches every listener; loadInitial then fetches genres and the first actor page.
 * Picking a letter, at once by click or after it stays selected for a second, reloads the actors
 * for that letter and replaces the list. onGridScrolled appends further pages. The flags loading,
 * loadingPage, paused and animating gate these requests, and onNavigate slides the filter panel.
 */
package org.selvevel.cloud.tv.controller;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.PagedListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ActorAdapter;
import org.selvevel.cloud.tv.ui.adapter.ActorHolder;
import org.selvevel.cloud.tv.ui.adapter.GenreAdapter;
import org.selvevel.cloud.tv.ui.adapter.GenreHolder;
import org.selvevel.cloud.tv.ui.fragment.SelectMoviesFragment;
import org.selvevel.cloud.tv.ui.view.FilterGirdView;
import org.selvevel.cloud.tv.ui.view.FilterListener;
import org.selvevel.cloud.tv.ui.view.FilterServiceView;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.SubtitleCallback;
import renterix.me.vms.lib.util.AppLogger;

public final class FilterController extends GridBaseController implements EventListener, FilterListener {
    FilterGirdView genreGrid;
    ListView letterList;

    ActorAdapter actorAdapter;
    GenreAdapter genreAdapter;

    /**
     * filterPanel is the view whose top margin animatePanel moves; the height of scrollView's
     * first child plus the header height sets how far.
     */
    View filterPanel;
    ScrollView scrollView;
    /**
     * loadingLayout is hidden when the first load starts or the library turns out empty, and shown
     * by showList once actors arrive.
     */
    LinearLayout loadingLayout;
    private TextView headerView;

    /**
     * highlightedText is the letter currently drawn at the larger font size; previewedText is the
     * letter previewTask will load when it fires.
     */
    TextView highlightedText;
    TextView previewedText;

    /**
     * When true, the next non-empty page replaces the actor list instead of being appended; letter
     * picks set it and each applied page resets it.
     */
    Boolean replaceOnLoad = false;
    /**
     * animating is true while animatePanel runs and blocks paging in onGridScrolled.
     */
    boolean animating;
    /**
     * True while a paged request is out; loadPage drops every call until loadCallback or an error
     * clears it.
     */
    boolean loadingPage = false;

    List<String> genres;
    /**
     * Label of the last page request, reused when scrolling fetches more. The # entry and the
     * first load both use the empty label.
     */
    private String currentLabel = "";
    public FilterController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        this.service = VmsRequests.getFilterService(this.activity.getApplicationContext(), this);
    }

    /**
     * Must run before bindViews3, which gives these adapters to the grids; the app listener
     * registered here is removed again in unregister.
     */
    public void initAdapters() {
        actorAdapter = new ActorAdapter(this.activity);
        genreAdapter = new GenreAdapter(this.activity);
        VMTVApp.getInstance().registerListener(this);
    }

    @Override
    public void bindViews3(View view) {
        // The root view must be a FilterServiceView, since it is cast to one to route its
        // navigation callbacks to this controller. The inherited gridView shows the actors.
        super.bindViews3(view);
        ((FilterServiceView)view).setListener(this);
        genreGrid = (FilterGirdView)view.findViewById(R.id.genre_grid);
        genreGrid.setAdapter(genreAdapter);
        scrollView = (ScrollView)view.findViewById(R.id.genre_layout);
        filterPanel = view.findViewById(R.id.scroll_view);
        gridView.setAdapter(actorAdapter);
        headerView = (TextView)view.findViewById(R.id.text);
        gridView.setType(ItemZoomGridView.TYPE_0);

        letterList = (ListView)view.findViewById(R.id.letter_list);
        loadingLayout = (LinearLayout)view.findViewById(R.id.loading_layout);

        // Letter index of 27 rows, # followed by A to Z, each drawn with the filter_letter_item
        // layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.activity, R.layout.filter_letter_item, new String[]{
                "#",
                "A",
                "B",
                "C",
                "D",
                "E",
                "F",
                "G",
                "H",
                "I",
                "J",
                "K",
                "L",
                "M",
                "N",
                "O",
                "P",
                "Q",
                "R",
                "S",
                "T",
                "U",
                "V",
                "W",
                "X",
                "Y",
                "Z"
        });
        letterList.setAdapter(adapter);
        genreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<String> genres = genreAdapter.getData();
                // A click before genres have loaded finds no data and does nothing.
                if (genres == null)
                    return;
                Intent intent = new Intent(activity, FragmentManagerActivity.class);
                String name = genres.get(i);
                intent.putExtra("fragment_name", SelectMoviesFragment.class.getName());
                intent.putExtra("movie_type", name);
                // Marks movie_type as a genre name with "1"; the actor grid below sends "2" with
                // an actor name. Both pass the library label from gridAdapter.
                intent.putExtra(MovieGridController.selectNumKey, "1");
                String libraryName = gridAdapter.getLabel();
                intent.putExtra(MovieGridController.libraryNameKey, libraryName);
                activity.startActivity(intent);
            }
        });
        genreGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus gain the grid's selected item is highlighted; with no selected item, or
                // on focus loss, the stale highlight is cleared and forgotten.
                if (b) {
                    View selectedView = genreGrid.getSelectedView();
                    if (selectedView != null)
                        highlightSelection(selectedView);
                    else if (selectedView == null && FilterController.this.selectedView != null) {
                        clearSelection();
                        FilterController.this.selectedView = null;
                    }
                } else if (FilterController.this.selectedView != null) {
                    clearSelection();
                    FilterController.this.selectedView = null;
                }
            }
        });
        genreGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Highlights only while the grid has focus, clearing the previous item first. A
                // selection change without focus just drops the highlight.
                if (adapterView.hasFocus()) {
                    if (selectedView != null) {
                        clearSelection();
                    }
                    highlightSelection(view);
                } else if (selectedView != null) {
                    clearSelection();
                    selectedView = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (FilterController.this.selectedView != null) {
                    clearSelection();
                    FilterController.this.selectedView = null;
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                List<VideoModel.ActorDetail> actors = actorAdapter.getData();
                // Clicks before any actor page has loaded do nothing.
                if (actors != null) {
                    Intent intent = new Intent(activity, FragmentManagerActivity.class);
                    VideoModel.ActorDetail actor = actors.get(i);
                    intent.putExtra("fragment_name", SelectMoviesFragment.class.getName());
                    intent.putExtra("movie_type", actor.name);
                    intent.putExtra(MovieGridController.selectNumKey, "2");
                    String libraryName = gridAdapter.getLabel();
                    intent.putExtra(MovieGridController.libraryNameKey, libraryName);
                    activity.startActivity(intent);
                }
            }
        });
        // Same focus rules as the genre grid. Both grids share the one selectedView field, so it
        // records a single highlighted item at a time.
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    View selectedView = gridView.getSelectedView();
                    if (selectedView != null)
                        highlightSelection(selectedView);
                    else if (selectedView == null && FilterController.this.selectedView != null) {
                        clearSelection();
                        FilterController.this.selectedView = null;
                    }
                } else if (FilterController.this.selectedView != null) {
                    clearSelection();
                    FilterController.this.selectedView = null;
                }
            }
        });
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.hasFocus()) {
                    if (selectedView != null) {
                        clearSelection();
                    }
                    highlightSelection(view);
                } else if (selectedView != null) {
                    clearSelection();
                    selectedView = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (FilterController.this.selectedView != null) {
                    clearSelection();
                    FilterController.this.selectedView = null;
                }
            }
        });
        letterList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // On focus the selected letter grows to the larger font size; with no
                    // selection, or on focus loss, the last enlarged letter shrinks back.
                    View selectedView = letterList.getSelectedView();
                    if (selectedView != null) {
                        TextView tv = (TextView)selectedView;
                        tv.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_size));
                        highlightedText = tv;
                    } else if (highlightedText != null) {
                        highlightedText.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_min_size));
                        highlightedText = null;
                    }
                } else if (highlightedText != null) {
                    highlightedText.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_min_size));
                    highlightedText = null;
                }
            }
        });
        letterList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.hasFocus()) {
                    if (highlightedText != null) {
                        highlightedText.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_min_size));
                    }
                    TextView tv = (TextView)view;
                    previewedText = tv;
                    tv.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_size));
                    highlightedText = tv;
                    // Each new selection cancels the pending preview and restarts the one-second
                    // wait, so moving quickly through letters loads only the letter where the
                    // selection rests.
                    handler.removeCallbacks(previewTask);
                    handler.postDelayed(previewTask, 1000);
                } else if (highlightedText != null) {
                    highlightedText.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_min_size));
                    selectedView = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (highlightedText != null) {
                    highlightedText.setTextSize(activity.getResources().getDimension(R.dimen.usercenter_account_font_min_size));
                    highlightedText = null;
                }
            }
        });

        letterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView textView = (TextView)view;
                // The # entry is sent as the empty label, the same label loadInitial uses for the
                // first page.
                if ("#".equals(textView.getText().toString().trim())) {
                    loadPage("", 0);
                } else {
                    loadPage(textView.getText().toString().trim(), 0);
                }
                // Tells loadCallback to replace the actor list with the arriving page instead of
                // appending to it.
                replaceOnLoad = true;
            }
        });

    }

    /**
     * Does nothing while a load is in flight. Otherwise it fetches genre names for the current
     * library, then requests the first actor page with the empty label, even when no genres came
     * back.
     */
    public void loadInitial() {
        if (!loading) {
            loading = true;
            hideStatus();
            loadingLayout.setVisibility(View.GONE);
            int libraryId = VMTVApp.getInstance().getLibraryId();
            service.onNamesByIndex(new AsyncLoadTask<List<String>>() {
                @Override
                public void run() {
                    // A null or empty genre result leaves the adapter's earlier data in place.
                    if (result != null && result.size() > 0) {
                        genres = result;
                        genreAdapter.setData(genres, true);
                    }
                    loadPage("", 0);
                }
            }, Integer.valueOf(libraryId), "all");
        }
        // Cleared even when the guard skipped the load, so the first page is appended to the actor
        // adapter's current data unless a letter is picked first.
        replaceOnLoad = false;
    }

    private SubtitleCallback service;
    /**
     * Applies a finished actor page request: it clears both load flags and records paging bounds.
     * It then shows the empty-library error, applies the page, or toasts an empty page.
     */
    AsyncLoadTask<PagedListResult> loadCallback = new AsyncLoadTask<PagedListResult>() {
        @Override
        public void run() {
            loadingPage = false;
            loading = false;
            hideStatus();
            if (result != null) {
                // The result's total and end are kept in the inherited scrollOffset and
                // firstVisibleIndex fields, which onGridScrolled compares to decide on more
                // paging.
                scrollOffset = result.total;
                firstVisibleIndex = result.end;
            }
            // The empty-library error appears only while the actor adapter has no data list at
            // all. An empty page after earlier data falls through to the toast below.
            if ((scrollOffset == 0 || firstVisibleIndex == 0 || result == null || result.items == null || result.items.size() == 0) && getActors() == null) {
                dismissLoadingDialog();
                showError(R.string.tips, R.string.lib_empty);
                loadingLayout.setVisibility(View.GONE);
            } else {
                if (result != null && result.items != null && result.items.size() > 0){
                    boolean noFocus = false;
                    // Remembers whether the list was empty before this page, so focus is refreshed
                    // only when the first items appear.
                    if (actorAdapter.getData() == null || actorAdapter.getData().size() == 0)
                        noFocus = true;
                    errorShown = false;
                    getActors();
                    if (replaceOnLoad)
                        actorAdapter.setData(result.items, false);
                    else
                        actorAdapter.addData(result.items, false);
                    replaceOnLoad = false;
                    int startIndex = result.start;
                    List<VideoModel.ActorDetail> list = getActors();
                    // Paging pauses once the list holds the whole total, or when this page spanned
                    // fewer than threshold items. For example, start 40 and end 52 span 12 items,
                    // so any threshold above 12 pauses further loads.
                    if ((list != null && list.size() == scrollOffset) || firstVisibleIndex - startIndex < threshold) {
                        paused = true;
                        actorAdapter.notifyDataSetChanged();
                    } else {
                        paused = false;
                        actorAdapter.notifyDataSetChanged();
                    }

                    if (noFocus) {
                        // Posted only when the list went from empty to filled.
                        MiscUtils.postEvent("refresh.foucs", null);
                    }
                    showList();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.toast_empty_list), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Requests actors from offsetStart up to offsetStart plus threshold for label lab;
     * loadPage("B", 0) asks for the first threshold items under B. A call made while another page
     * is in flight is dropped, and its label is not stored.
     */
    public void loadPage(final String lab, final int offsetStart) {
        if (!loadingPage) {
            final int libraryId = VMTVApp.getInstance().getLibraryId();
            loadingPage = true;
            currentLabel = lab;
            hideStatus();
            service.onPagedList(this.loadCallback, libraryId, "all", lab, offsetStart, offsetStart + threshold);
        }
    }

    /**
     * Null while the adapter is missing or holds no data list; loadCallback treats null as nothing
     * loaded yet.
     */
    public List<VideoModel.ActorDetail> getActors() {
        return actorAdapter != null ? actorAdapter.getData() : null;
    }

    public List<String> getGenres() {
        return genreAdapter != null ? genreAdapter.getData() : null;
    }

    public void clearData() {
        if (actorAdapter != null)
            actorAdapter.clearItems();
        if (genreAdapter != null)
            genreAdapter.clearItems();
    }

    public void reinitService() {
        // Acts only while a load is in flight. Clearing both flags keeps the abandoned request
        // from blocking the next loadInitial or loadPage call, and a new service replaces the
        // shared one.
        if (loading) {
            loading = false;
            loadingPage = false;
            if (VmsRequests.filterService != null) {
                VmsRequests.filterService.setListener(null);
                VmsRequests.filterService.cancel();
                VmsRequests.filterService = null;
            }
            service = VmsRequests.getFilterService(activity.getApplicationContext(), this);
            service.setListener(this);
        }
    }
    @SuppressLint("NewApi")
    private void animatePanel(final boolean mode) {
        animating = true;
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        final View view = scrollView.getChildAt(0);
        final int dif = view.getMeasuredHeight() + headerView.getHeight();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private final IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer)animation.getAnimatedValue();
                float fraction = value / 100f;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)filterPanel.getLayoutParams();
                params.topMargin = mode ? evaluator.evaluate(fraction, 0, -dif) : evaluator.evaluate(fraction, -dif, 0);
                filterPanel.setLayoutParams(params);
                filterPanel.requestLayout();
                // The last frame sets the exact end margin and clears animating so paging can
                // resume.
                if (value == 100) {
                    animating = false;
                    params.topMargin = mode ? -dif : 0;
                    filterPanel.setLayoutParams(params);
                    filterPanel.requestLayout();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Large offset to scroll to the bottom of the content
                scrollView.scrollTo(0, 181818);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}
        });
        animator.setDuration(400).start();

    }
    @Override
    public void onEvent(Event event) {

    }

    @Override
    void onGridScrolled(AbsListView absListView, int scrrollState) {
        if (!this.animating && scrrollState == absListView.getCount() - 1 &&
                !this.paused && !this.loadingPage && scrollOffset > this.firstVisibleIndex &&
                this.firstVisibleIndex != -1 && scrollOffset != 0 && gridView.isFocused() &&
                gridView.getPositionForView(gridView.getSelectedView()) > 7) {
            loadPage(currentLabel, this.firstVisibleIndex);
        }
    }
    /**
     * Counterpart of initAdapters: it drops a pending letter preview and the app listener
     * registration.
     */
    public void unregister() {
        handler.removeCallbacks(previewTask);
        VMTVApp.getInstance().unregisterListener(this);
    }

    @Override
    public void activate() {
        super.activate();
        if (service != null) {
            service.setListener(this);
        }
    }

    // Loads the actors for the letter that stayed selected for a second
    Runnable previewTask = new Runnable() {
        @Override
        public void run() {
            if (previewedText != null) {
                float size = previewedText.getTextSize();
                float oldsize = activity.getResources().getDimension(R.dimen.usercenter_account_font_size);
                AppLogger.debug("FilterController tv size" + size +"d" + oldsize);
                Float.compare(size, oldsize);
                // The label is chosen the same way as for a letter click, and the result replaces
                // the list.
                TextView tv = previewedText;
                if ("#".equals(tv.getText().toString().trim())) {
                    loadPage("", 0);
                } else {
                    loadPage(tv.getText().toString().trim(), 0);
                }
                replaceOnLoad = true;
            }
        }
    };

    /**
     * Shows the actor list container once a page has been applied.
     */
    public void showList() {
        dismissLoadingDialog();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestError(Exception e, String method) {
        // Only getActors and getGenres errors reset the load flags. ApiException and JsonRpcException
        // show progress, IOException shows the empty-library error, and other types only clear the
        // flags. The focus event is posted for every method.
        if ("getActors".equals(method) || "getGenres".equals(method)) {
            // Clearing both flags reopens the guards in loadInitial and loadPage so the request
            // can be retried.
            loading = false;
            loadingPage = false;
            dismissLoadingDialog();
            if (e instanceof ApiException) {
                showProgress();
            } else if (e instanceof jsonrpc.api.exception.JsonRpcException) {
                showProgress();
            } else if (e instanceof IOException) {
                showError(R.string.tips, R.string.lib_empty);
            }
        }
        MiscUtils.postEvent("refresh_foucs_by_exception", null);
    }

    @Override
    public void onNavigate(int i) {
        // Up slides the panel back to margin 0; every other key code slides it up by dif.
        if (i == KeyEvent.KEYCODE_DPAD_UP)
            animatePanel(false);
        else
            animatePanel(true);
    }

    @Override
    protected void highlightSelection(View view) {
        if (view != null && (view.getTag() instanceof GenreHolder || view.getTag() instanceof ActorHolder)) {
            View brect;
            if (view.getTag() instanceof GenreHolder) {
                GenreHolder holder = (GenreHolder)view.getTag();
                holder.indexView.setVisibility(View.VISIBLE);
                holder.overlayView.setVisibility(View.VISIBLE);
                brect = holder.container;
            } else {
                ActorHolder holder = (ActorHolder)view.getTag();
                holder.indexView.setVisibility(View.VISIBLE);
                holder.overlayView.setVisibility(View.VISIBLE);
                brect = holder.container;
            }
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.filter_anim);
            brect.startAnimation(anim);
            selectedView = view;
        }
    }

    @Override
    protected void clearSelection() {
        if (selectedView.getTag() instanceof GenreHolder || selectedView.getTag() instanceof ActorHolder) {
            View brect;
            if (selectedView.getTag() instanceof GenreHolder) {
                GenreHolder holder = (GenreHolder)selectedView.getTag();
                holder.indexView.setVisibility(View.GONE);
                holder.overlayView.setVisibility(View.GONE);
                brect = holder.container;
            } else {
                ActorHolder holder = (ActorHolder)selectedView.getTag();
                holder.indexView.setVisibility(View.GONE);
                holder.overlayView.setVisibility(View.GONE);
                brect = holder.container;
            }
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.filter_out_anim);
            brect.startAnimation(anim);
        }
    }
}
