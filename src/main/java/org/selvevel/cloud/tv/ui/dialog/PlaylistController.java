/*
 * Controller for MovieOtherTileDialog that holds the request object used to load playlists and
 * maps the loading hooks onto the dialog's progress bar. A failed getplayList request hides the
 * progress bar and closes the activity with a result code for the kind of error.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.IOException;

import org.selvevel.cloud.tv.controller.AbstractController;
import renterix.me.vms.lib.api.callback.MovieCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;

final class PlaylistController extends AbstractController {

	final MovieOtherTileDialog dialog;
	MovieCallback loader;

	public PlaylistController(MovieOtherTileDialog dialog,
			FragmentActivity activity, Handler handler) {
		super(activity, handler);
		this.dialog = dialog;
		loader = VmsRequests.getInstance(activity.getApplicationContext(), this);
	}

	@Override
	public final void activate() {
		super.activate();
		if (loader != null) {
			// Rebinds this controller as the request object's listener whenever the controller is
			// activated.
			loader.setListener(this);
		}
	}

	@Override
	public final void deactivate() {
		super.deactivate();
	}

	@Override
	public final void onRequestError(Exception e, String action) {

		// Result 1 is for ApiException, 2 for JsonRpcException and 3 for IOException; any other
		// error only hides the progress bar and leaves the activity open.
		if ("getplayList".equals(action)) {
			dismissLoadingDialog();
			if (e instanceof ApiException) {
				activity.setResult(1, null);
				activity.finish();
			} else if (e instanceof jsonrpc.api.exception.JsonRpcException) {
				activity.setResult(2, null);
				activity.finish();
			} else if (e instanceof IOException) {
				activity.setResult(3, null);
				activity.finish();
			}
		}

	}

	@Override
	public final void showLoading() {
		dialog.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void dismissLoadingDialog() {
		dialog.progressBar.setVisibility(View.GONE);
	}

}
