/*
 * Loads pages of movies and TV shows into a zooming grid and opens details or playback on click.
 * loadMovies sends a page request through loader, taking sort and order from filterBundle and the
 * year/genre/country map from sortBundle. MovieLoadTask appends each page and updates
 * firstVisibleIndex, scrollOffset and paused, which onGridScrolled uses to fetch the next page.
 * The loading flag blocks overlapping requests; the task, onRequestError and resetLoader clear it.
 * initAdapter registers for bus events that change filters, clear the grid or reload, and
 * unregisterEvents removes the listener.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VideoModel.CompositeVideo;
import jsonrpc.api.exception.JsonRpcException;
import jsonrpc.api.result.VideoListResult;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.model.CodeLabel;
import org.selvevel.cloud.tv.event.Event;
import org.selvevel.cloud.tv.event.EventListener;
import org.selvevel.cloud.tv.event.MediaFilterPrefs;
import org.selvevel.cloud.tv.event.MiscUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.adapter.CompositeVideoGridAdapter;
import org.selvevel.cloud.tv.ui.fragment.MovieCollectionDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ShareCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

public final class MovieListController extends GridBaseController implements OnItemClickListener,
		EventListener {

	/**
	 * The grid's adapter, despite the name; it holds the loaded CompositeVideo items.
	 */
	protected CompositeVideoGridAdapter movieGrid;
	/**
	 * Replaced by resetLoader when a pending request is cancelled.
	 */
	private ShareCallback loader;
	/**
	 * Holds the "sort.key" and "orderby.key" ints read by loadMovies and the year, county and
	 * genre strings read by buildFilterBundle. Null until an event sets it, so buildFilterBundle
	 * must not run before that.
	 */
	public Bundle filterBundle = null;
	/**
	 * The filter map actually sent with each request, built by buildFilterBundle.
	 */
	public Bundle sortBundle = new Bundle();
	AsyncLoadTask<VideoListResult> loadCallback = new MovieLoadTask(this);

	public MovieListController(FragmentActivity activity, Handler messageHandler) {
		super(activity, messageHandler);
		this.loader = VmsRequests.createMovieLoader(
				activity.getApplicationContext(), this);
	}

	public void initAdapter() { 
		VMTVApp.getInstance().addEventListener(this);
		movieGrid = new CompositeVideoGridAdapter(activity);		
	}

	@Override
	public void bindViews3(View view) {
		super.bindViews3(view);

		movieGrid.setGridView(gridView);
		gridView.setAdapter(movieGrid);
		gridView.setType(ItemZoomGridView.TYPE_0);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onRequestError(Exception exception, String token) {
		// Only errors for the "getVmsMovies" request clear loading and the dialog. The focus event
		// is posted for every error.
		if ("getVmsMovies".equals(token)) {
			loading = false;
			dismissLoadingDialog();
			if (exception instanceof ApiException) {
				// API and JSON-RPC errors both go to showProgress, and IO errors show the
				// disconnected message. Any other exception only clears loading and the dialog.
				showProgress();
			} else if (exception instanceof JsonRpcException) {
				showProgress();		
			} else if (exception instanceof IOException) {
				showError(R.string.err_internet_disconnected, R.string.msg_onerror_tips);
			}
		}
		MiscUtils.postEvent("refresh_foucs_by_exception", null);
	}

	/**
	 * Requests items from pageNum to pageNum + threshold. For example, with a threshold of 20,
	 * pageNum 40 asks for 40 through 60.
	 */
	public void loadMovies(int pageNum,Bundle filter,Bundle sort) {

		if (loading) {
			return;
		}

		loading = true;
		int libraryId = VMTVApp.getInstance().getLibraryId();
		// The chosen sort is used only when both bundles are non-null. Missing keys read -1 and
		// fall back to sort 1 and order 0, the same defaults used when either bundle is null.
		if(filter != null && sort != null){
			int sortByID = filter.getInt("sort.key", -1);
			int orderBy = filter.getInt("orderby.key", -1);	
			if(sortByID == -1) sortByID = 1;
			if(orderBy == -1) orderBy = 0;
			loader.requestMovies(loadCallback, libraryId,sortByID,orderBy,sortBundle,pageNum,pageNum+threshold);
		}else{
			loader.requestMovies(loadCallback, libraryId,1,0,sortBundle,pageNum,pageNum+threshold);
		}
	}

	/**
	 * Returns null before initAdapter has run.
	 */
	public List<CompositeVideo> getMovies() {
		if (movieGrid != null)
			return movieGrid.getItems();
		return null;
	}

	@Override
	public void activate() {
		super.activate();
		if (loader != null) {
			// Points the loader's callbacks back at this controller on every activation.
			loader.setListener(this);
		}

	}

	@Override
	public void deactivate() {
		super.deactivate();
		
	}
	
	public void unregisterEvents(){
		VMTVApp.getInstance().removeEventListener(this);
	}

	@Override
	public void onEvent(Event event) {
		// A sort or filter change rebuilds the filter map, resets the position, clears the grid
		// and cancels any pending load. It then reloads from whatever firstVisibleIndex
		// resetPosition leaves.
		if("movie_sort_type".equals(event.getName())||"movie_filter_type".equals(event.getName())){
            filterBundle = (Bundle) event.getData(); 
			sortBundle = buildFilterBundle();
			resetPosition();
			movieGrid.clearItems();
			resetLoader();
			loadMovies(firstVisibleIndex,filterBundle,sortBundle);
		}else if("clear_vms_data".equals(event.getName())){	
			resetPosition();
			movieGrid.clearItems();
		}else if("refresh.movie.data".equals(event.getName())){
			resetPosition();
			loadMovies(firstVisibleIndex,filterBundle,sortBundle);
		}else if("reset.filter.movie".equals(event.getName())){
			resetPosition();
			movieGrid.clearItems();
			resetLoader();	
			// Filters are restored from saved preferences and the first page is requested.
			filterBundle = new MediaFilterPrefs().getMovieFilterBundle();
			sortBundle = buildFilterBundle();
			loadMovies(0,filterBundle,sortBundle);
		}else if("refresh.all.data".equals(event.getName())){
			((MediaActivity)activity).restoreFocus();
			resetPosition();
			movieGrid.clearItems();
			resetLoader();
			filterBundle = new MediaFilterPrefs().getMovieFilterBundle();
			sortBundle = buildFilterBundle();
	        handler.postDelayed(new MovieRefreshRunnable(this), 1*1000);
		}
	}
    
	@Override
	final void onGridScrolled(AbsListView view, int scrollState) {
		// Fetches the next page only when all of these hold: the second argument equals the grid's
		// last position; the reported total exceeds the last end index; paging is not paused or
		// loading; and a page has loaded. Example: with a total of 60 and an end of 40, another
		// page is requested.
		if (scrollState == view.getCount() - 1 && !paused && !loading && scrollOffset > firstVisibleIndex
				&& firstVisibleIndex!=-1&&scrollOffset!=0) {
			loadMovies(firstVisibleIndex,filterBundle,sortBundle);
		}
	}
	
	public void clearGrid(){	
		if(movieGrid != null)
		   movieGrid.clearItems();
	}
			
	/**
	 * Copies year, genre and country from filterBundle into the keys "year", "genre" and
	 * "country". Empty values and the menu_personal label are skipped, so choosing that label
	 * sends no filter for its key.
	 */
	public Bundle buildFilterBundle(){
		Bundle bundle = new Bundle();
		String millType = filterBundle.getString("year.key");
    	String millContry = filterBundle.getString("county.key");
    	String millGener = filterBundle.getString("genre.key");
    	String namePeronal = activity.getResources().getString(R.string.menu_personal);
    	if(!TextUtils.isEmpty(millType)&&!namePeronal.equals(millType)){  	
    		bundle.putString("year",millType);
		}
		if(!TextUtils.isEmpty(millGener)&&!namePeronal.equals(millGener)){
    		bundle.putString("genre",millGener);	
		}
    	if(!TextUtils.isEmpty(millContry)&&!namePeronal.equals(millContry)){
    		bundle.putString("country",millContry);  	
		}
    	return bundle;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(movieGrid != null){
			// Clicks are ignored while the adapter has no item list.
			if(movieGrid.getItems() == null){
				return;
			}
			// Stops pending image loads before leaving the grid.
			ImageLoader.getInstance().stop();
			if (gridAdapter != null) {
				CodeLabel item = gridAdapter;
			}
			CompositeVideo ntem = (CompositeVideo) movieGrid.getItem(position);
			Intent intent = new Intent(activity, FragmentManagerActivity.class);
			
			if (ntem.type.equals("movie")) {
				
				// A movie with a count over 1 opens the collection screen; a single movie opens
				// the details screen. Both use request code 2.
				if (ntem.count > 1) {
					intent.putExtra("fragment_name",
							MovieCollectionDetailsFragment.class.getName());
					intent.putExtra("movie_title", ntem.title);
					intent.putExtra("file_count", ntem.id);
					intent.putExtra("idlibrary_key", ntem.libraryId);
					activity.startActivityForResult(intent, 2);
				} else {
				
					intent.putExtra("fragment_name",
							MovieDetailsFragment.class.getName());
					intent.putExtra("movie_file", ntem.file);
					intent.putExtra("movie_meta", ntem.meta);
					intent.putExtra("movie_name", ntem.title);
					intent.putExtra("movie_thumnail", ntem.thumbnail);
					intent.putExtra("movie_idfile", ntem.id);
					activity.startActivityForResult(intent, 2);
				}
			} else if (ntem.type.equals("tvshow")) {	
				intent.putExtra("fragment_name",
						TvShowDetailsFragment.class.getName());
				intent.putExtra("library.id", ntem.libraryId);
				intent.putExtra("idtvshow", ntem.id);
				activity.startActivityForResult(intent, 2);
			} else {
				// Any type other than movie or tvshow plays directly with request code 0. A null
				// intent means createPlayIntent could not build one.
				intent = createPlayIntent(ntem.file, ntem.title, 2,
						parseVideoResolution(ntem.meta), ntem.thumbnail, ntem.fanart);			
				if(intent != null){
					activity.startActivityForResult(intent, 0);
				}else{
					showMessage(R.string.msg_cannot_play);
				}
			}
		}
	}

	/**
	 * Acts only while a request is pending. It cancels pending VmsRequests calls and swaps in a
	 * fresh loader wired to this controller.
	 */
	public void resetLoader() {
		if(loading){
			loading = false;
			VmsRequests.cancelAll();
			loader = VmsRequests.createMovieLoader(activity.getApplicationContext(), this);
			loader.setListener(this);
		}
	}
}
