/*
 * Turns nine-key pad presses into a typed name and searches the server for it on every change.
 * Digits and delete act at once, while letter keys open a pop-up whose choice returns through
 * onLetterSelected; both paths end in search, which echoes the text and sends a request carrying a
 * SearchTask bound to that text. The typed buffer is the shared state: a reply is shown only if
 * the buffer still holds the text it asked for. bindViews and initRequest must both run before the
 * first key press.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;
import jsonrpc.api.result.SearchResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.SearchResultAdapter;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;
import org.selvevel.cloud.tv.ui.view.NineKeyBoardView;
import org.selvevel.cloud.tv.ui.view.NineKeyboardPopup;
import org.selvevel.cloud.tv.ui.view.OnLetterSelectListener;
import org.selvevel.cloud.tv.ui.view.OnPositionsChangedListener;
import org.selvevel.cloud.tv.ui.view.SearchResultGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.FlagCallback;
import renterix.me.vms.lib.command.VmsRequests;

/**
 * Search screen: keys of the nine-key pad type a name, a key with letters first offers them in a
 * pop-up; every change searches the server by name, and a result opens its details screen or
 * plays it.
 */
public final class SearchController extends AbstractController implements
        OnPositionsChangedListener, OnLetterSelectListener, AdapterView.OnItemClickListener {
    private FlagCallback searchClient;
    private NineKeyBoardView keyboardView;
    private NineKeyboardPopup letterPopup;
    private TextView searchText;
    private TextView emptyView;
    private SearchResultGridView resultGrid;
    private SearchResultAdapter resultAdapter;
    /**
     * The text typed so far; every key changes it, each reply is checked against it, and search
     * copies it into the search text view.
     */
    private final StringBuilder typed = new StringBuilder();

    /**
     * Only the reply to the latest search is shown; replies to older texts are dropped.
     */
    private final class SearchTask extends AsyncLoadTask<SearchResult> {
        final String text;

        SearchTask(String text) {
            this.text = text;
        }

        @Override
        public void run() {
            // For example, typing "m" then "ma" sends two requests; if the reply for "m" arrives
            // after "ma" was typed, it is ignored here and the grid waits for the "ma" reply.
            if (!text.equals(typed.toString())) {
                return;
            }
            // A null result counts as an empty list, so the empty message shows.
            List<VideoModel.SearchModle> items = result != null ? result.items : null;
            resultAdapter.setItems(items, true);
            emptyView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public SearchController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

    public void initRequest() {
        // Must run before the first non-empty search, since search sends through this client
        // without a null check.
        searchClient = VmsRequests.getHistoryClient(activity.getApplicationContext(), this);
    }

    public void bindViews(Activity screen) {
        searchText = (TextView) screen.findViewById(R.id.search_text);
        emptyView = (TextView) screen.findViewById(R.id.search_empty);
        keyboardView = (NineKeyBoardView) screen.findViewById(R.id.view_ninekeyboard);
        keyboardView.setOnKeyBoardItemSelectListener(this);
        keyboardView.register();
        letterPopup = new NineKeyboardPopup(screen);
        letterPopup.setOnLetterSelectListener(this);
        resultGrid = (SearchResultGridView) screen.findViewById(R.id.search_results);
        resultAdapter = new SearchResultAdapter(screen);
        resultGrid.setAdapter(resultAdapter);
        resultGrid.setOnItemClickListener(this);
    }

    /**
     * Keys 0 and 1 type their digit, keys 2 to 9 open their letters over the key, 10 deletes the
     * last character and 11 hands focus to the results.
     */
    @Override
    public void onPositionsChanged(int[] location, int index) {
        // The pressed key is marked focused first, for every key including delete and the focus
        // hand-off.
        keyboardView.setCurrentFocus(index);
        if (index < 2) {
            type(String.valueOf(index));
        } else if (index < 10) {
            letterPopup.setLetter(index);
            letterPopup.showAt(keyboardView, location);
        } else if (index == 10) {
            // Delete on an empty text does nothing and sends no request.
            if (typed.length() > 0) {
                typed.deleteCharAt(typed.length() - 1);
                search();
            }
        } else if (resultAdapter.getCount() > 0) {
            // With no results this key does nothing and focus stays on the pad.
            resultGrid.requestFocus();
        }
    }

    @Override
    public void onLetterSelected(String letter) {
        // The pop-up is hidden before the letter is added, and the event is posted only after the
        // search request has been sent.
        letterPopup.hidePopup();
        type(letter);
        MiscUtils.postEvent("refresh.focus.keyboardview", null);
    }

    private void type(String text) {
        typed.append(text);
        search();
    }

    /**
     * An empty text shows no results and asks nothing of the server.
     */
    private void search() {
        String text = typed.toString();
        // Set before the empty check, so deleting the last character also blanks the text view.
        searchText.setText(text);
        if (text.length() == 0) {
            resultAdapter.setItems(null, true);
            emptyView.setVisibility(View.GONE);
            return;
        }
        // Each call makes its own SearchTask holding the text sent, which lets a late reply be
        // matched against the current text.
        searchClient.onVideoInfo(new SearchTask(text), text, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoModel.SearchModle item = resultAdapter.getItem(position);
        Intent intent = new Intent(activity, FragmentManagerActivity.class);
        // The item's type picks the route: "movie" and "tvshow" open their details screen through
        // FragmentManagerActivity, named by the "fragment_name" extra, and any other type is
        // played directly.
        if ("movie".equals(item.type)) {
            intent.putExtra("fragment_name", MovieDetailsFragment.class.getName());
            intent.putExtra("movie_file", item.file);
            intent.putExtra("movie_meta", item.meta);
            intent.putExtra("movie_name", item.title);
            intent.putExtra("movie_thumnail", item.poster);
            intent.putExtra("movie_idfile", item.id);
        } else if ("tvshow".equals(item.type)) {
            intent.putExtra("fragment_name", TvShowDetailsFragment.class.getName());
            intent.putExtra("library.id", item.libraryId);
            intent.putExtra("idtvshow", item.id);
        } else {
            intent = createPlayIntent(item.file, item.title, 2,
                    parseVideoResolution(item.meta), item.poster, null);
            // createPlayIntent can give null; then a message shows and nothing is started.
            if (intent == null) {
                showMessage(R.string.msg_cannot_play);
                return;
            }
        }
        // Details screens and direct playback all start with request code 2.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void activate() {
        super.activate();
        // Null until initRequest has run; this re-attaches the listener that cancelRequest
        // removed.
        if (searchClient != null) {
            searchClient.setListener(this);
        }
    }

    /**
     * Drops the listener, so a reply still on its way is not delivered.
     */
    public void cancelRequest() {
        if (searchClient != null) {
            searchClient.setListener(null);
        }
    }

    /**
     * Empties the typed text and the results and closes the letter pop-up.
     */
    public void clear() {
        typed.setLength(0);
        letterPopup.hidePopup();
        // With the buffer empty, search clears the results and hides the empty message without a
        // server request.
        search();
    }

    /**
     * Ends the keypad's event registration made in bindViews.
     */
    public void onPause() {
        letterPopup.hidePopup();
        keyboardView.unregister();
    }

    public static void noop() {
    }

    @Override
    public void onRequestError(Exception exception, String method) {
        // Every failed request shows the same message, whatever its method, and this leaves the
        // results already shown as they are.
        showMessage(R.string.connect_failed);
    }
}
