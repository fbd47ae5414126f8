/*
 * Full-screen focusable popup that inflates the loading layout with its message text hidden, and
 * shows itself centred over the activity's decor view.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public final class LoadingPopup extends PopupWindow {

	private Activity activity;
	private TextView textView;

	public LoadingPopup(Activity activity) {
		this.activity = activity;
		View view = View.inflate(this.activity, R.layout.loading_popup_layout,
				null);
		textView = (TextView) view.findViewById(R.id.loading_view_message_id);
		textView.setVisibility(View.GONE);
		
		setFocusable(true);
		// PopupWindow handles outside touches and the back key only when it has a background
		// drawable, so an empty one is set here.
		setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));
		setOutsideTouchable(true);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
	}

	public final void show() {

		// Nothing is shown when the activity is null or already finishing.
		if (activity != null && !activity.isFinishing()) {
			showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

}
