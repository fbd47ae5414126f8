/*
 * Shows the server's media libraries in a grid. loadLibraries requests the list once at a time
 * through a library callback, and MediaLibraryLoadCallback fills libraryAdapter. A click stores
 * the chosen library id on the application object and opens the media screen. Selection
 * highlighting swaps badge, check and color states on each item's LibraryHolder. createAdapter
 * must run before loadLibraries, which attaches the adapter to the grid.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.ui.activity.MediaActivity;
import org.selvevel.cloud.tv.ui.adapter.LibraryAdapter;
import org.selvevel.cloud.tv.ui.adapter.LibraryHolder;

import renterix.me.vms.lib.api.callback.LibraryListCallback;
import renterix.me.vms.lib.command.VmsRequests;

public final class MediaLibraryController extends GridBaseController
		implements AdapterView.OnItemClickListener {

	/**
	 * Created in the constructor with this controller as listener. cancelLoad detaches it, and
	 * activate reattaches it.
	 */
	private LibraryListCallback libraryLoader;
	/**
	 * Filled by MediaLibraryLoadCallback on success.
	 */
	LibraryAdapter libraryAdapter;
	private View headerView;

	public MediaLibraryController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		libraryLoader = VmsRequests.createLibraryCallback(activity.getApplicationContext(), this);
	}

	public final void createAdapter() {
		libraryAdapter = new LibraryAdapter(activity);
	}

	public final void loadLibraries() {
		showLoading();
		// The loading flag stops a second request while one is pending. It is cleared by the load
		// callback or by a "getVmsLibraries" error.
		if (!loading) {
			loading = true;
			libraryLoader.onLibraries(new MediaLibraryLoadCallback(this), "allwiththumbnail");
		}
		// The adapter and click listener are attached on every call, even when no new request is
		// sent.
		gridView.setAdapter(libraryAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		final Intent intent = new Intent(activity, MediaActivity.class);
		VidOnMeMode.MediaLibrary mediaLibrary = (VidOnMeMode.MediaLibrary) libraryAdapter.getItems().get(position);
		// The id is stored before the media screen starts, so that screen can read the current
		// library from the application.
		if (VMTVApp.getInstance().getCurrentLibraryId() != mediaLibrary.id) {
			VMTVApp.getInstance().setCurrentLibraryId(mediaLibrary.id);
		}
		intent.putExtra("key_library_title", mediaLibrary.name);
		activity.startActivity(intent);
	}

	@Override
	public final void activate() {
		super.activate();
		if (libraryLoader != null) {
			libraryLoader.setListener(this);
		}
	}

	@Override
	public final void deactivate() {
		super.deactivate();
	}

	public final void clearHeaderView() {
		if (headerView != null) {
			headerView = null;
		}
	}

	@Override
	final void onGridScrolled(AbsListView view, int scrollState) {
		
	}

	@Override
	protected final void clearSelection() {
		// Reverses highlightSelection on the view it last recorded.
		if (selectedView.getTag() instanceof LibraryHolder) {
			LibraryHolder librayHolder = (LibraryHolder) selectedView.getTag();
			librayHolder.badgeView.setVisibility(View.GONE);
			librayHolder.checkView.setVisibility(View.GONE);
			librayHolder.topContainer.setVisibility(View.GONE);
			librayHolder.titleView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.c_666666));
			librayHolder.bottomContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_media_zoom_smaller));
		}
	}

	@Override
	protected final void highlightSelection(View view) {
		if (view != null && view.getTag() instanceof LibraryHolder) {
			LibraryHolder librayHolder = (LibraryHolder) view.getTag();
			
			librayHolder.badgeView.setVisibility(View.VISIBLE);
			librayHolder.checkView.setVisibility(View.VISIBLE);
			librayHolder.topContainer.setVisibility(View.VISIBLE);
			librayHolder.titleView.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.white));
			librayHolder.bottomContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.item_media_zoom));
			// Records the view, so the next clearSelection can undo this highlight.
			selectedView = view;
		}

	}

	@Override
	public final void onRequestError(Exception ex, String action) {
		// Only a failed "getVmsLibraries" request resets loading and shows the connection error.
		if ("getVmsLibraries".equals(action)) {
			loading = false;
			dismissLoadingDialog();
			showMessage(R.string.connect_failed);
		}
	}

	public final void cancelLoad() {
		// Detaches the listener so late results are not delivered here.
		if (libraryLoader != null) {
			libraryLoader.setListener(null);
		}
	}
}
