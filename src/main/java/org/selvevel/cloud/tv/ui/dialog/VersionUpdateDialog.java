/*
 * Shows a fixed-size, centred dialog for a new app version, with its update log in a scroll view
 * whose up and down arrows follow the scroll position. showUpdate fills in the title and log from
 * the update state and makes the dialog uncancelable when forced. It then shows the dialog and
 * moves focus to the confirm button. The button either opens an already downloaded package file
 * for installation or asks ApkUpdateService to download, and then closes the dialog. Backing out
 * of an unforced update stores the offered version under a no-longer-remind preference key.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.service.ApkUpdateService;
import org.selvevel.cloud.tv.service.ApkUpdateState;
import org.selvevel.cloud.tv.ui.view.OnScrollStopListener;
import org.selvevel.cloud.tv.ui.view.ScrollViewX;

public final class VersionUpdateDialog extends Dialog implements
		View.OnClickListener, OnScrollStopListener {
	private TextView titleView;
	private TextView updateLogView;
	ScrollViewX scrollView;
	LinearLayout logContainer;
	private ImageView upArrow;
	private ImageView downArrow;
	Button confirmButton;
	private String version;
	private Context context;
	private File apkFile;
	public boolean forced;

	public VersionUpdateDialog(Context context) {
		super(context, R.style.Prompt);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.update_dialog, null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		scrollView = (ScrollViewX) view.findViewById(R.id.scroll_update);
		updateLogView = (TextView) view.findViewById(R.id.content_text);
		logContainer = (LinearLayout) view.findViewById(R.id.log_container);
		upArrow = (ImageView) view.findViewById(R.id.up_arrow);
		downArrow = (ImageView) view.findViewById(R.id.down_arrow);
		confirmButton = (Button) view.findViewById(R.id.btn_update);
		confirmButton.requestFocus();
		confirmButton.setOnClickListener(this);
		scrollView.setOnScrollListener(this);
		setContentView(view);
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		Window dialogWindow = getWindow();
		// The window size comes from two dimension resources, and the window is centred.
		int width = (int) this.context.getResources().getDimensionPixelSize(
				R.dimen.dialog_upgrade_width);
		int height = (int) this.context.getResources().getDimensionPixelSize(
				R.dimen.dialog_upgrade_height);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		p.height = (int) height;
		p.width = (int) width;
		dialogWindow.setAttributes(p);
	}

	public void showUpdate(ApkUpdateState state, File file, boolean forced) {
		// Without a response in the state, nothing is set and the dialog is not shown.
		if (state != null && state.response != null) {
			this.apkFile = file;
			this.version = state.response.version;
			titleView.setText("RenteRix Cloud V" + version);
			String updateLog = state.response.updateLog;
			if (TextUtils.isEmpty(updateLog)) {
				// An empty log hides the whole container, and ScrollIndicatorTask is not posted.
				logContainer.setVisibility(View.GONE);
			} else {
				updateLogView.setText(updateLog.trim());
				// Posted so that it runs after the new text is laid out and the scroll view can
				// tell whether it is at the bottom.
				updateLogView.post(new ScrollIndicatorTask(this));
			}
			this.forced = forced;
			// A forced update cannot be cancelled with back or outside touches.
			setCancelable(!forced);
			show();
			// Focus is requested again 50 ms after show(), once the window exists; the
			// constructor's request came before the view was attached.
			new Handler().postDelayed(new UpdateFocusTask(this), 50);
		}
	}

	@Override
	public void onScrollStop() {
		// An arrow is gray at its end of the scroll range and white otherwise; text that fits
		// shows both arrows gray.
		if (scrollView.isAtTop()) {
			upArrow.setImageResource(R.drawable.msg_box_iocn_up_gray);
			downArrow.setImageResource(scrollView.isAtBottom() ? R.drawable.msg_box_iocn_down_gray
					: R.drawable.msg_box_iocn_down_white);
		} else if (scrollView.isAtBottom()) {
			upArrow.setImageResource(R.drawable.msg_box_iocn_up_white);
			downArrow.setImageResource(R.drawable.msg_box_iocn_down_gray);
		} else {
			upArrow.setImageResource(R.drawable.msg_box_iocn_up_white);
			downArrow.setImageResource(R.drawable.msg_box_iocn_down_white);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update:
			// With a downloaded file, the installer is opened through ACTION_VIEW and the
			// package-archive MIME type; without one, a download is started and a toast is shown.
			if (apkFile != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, ApkUpdateService.class);
				intent.setAction("action_download");
				context.startService(intent);
				Toast.makeText(context, R.string.new_version_state_updating,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Runs after any click; the confirm button is the only view registered with this listener.
		dismiss();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Only an unforced update is stored, so a forced one keeps being offered.
		if (!forced) {
			AppPrefs.setString("no_longer_remind_version_code", version);
		}
	}
}
