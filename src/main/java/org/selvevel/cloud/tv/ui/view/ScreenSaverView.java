package org.selvevel.cloud.tv.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

/**
 * The notice shown over the screen shortly before the screen saver starts. show() lays it over
 * the activity's content, dismiss() takes it away again.
 */
public class ScreenSaverView extends TextView {

	private final Activity activity;

	public ScreenSaverView(Activity activity) {
		super(activity);
		this.activity = activity;
		setText(R.string.screen_saver_notice);
		setTextColor(getResources().getColor(R.color.white));
		setBackgroundColor(getResources().getColor(R.color.screen_saver_notice_bg));
		setTextSize(20);
		setPadding(24, 12, 24, 12);
	}

	public void show() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
	}

	public void dismiss() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
