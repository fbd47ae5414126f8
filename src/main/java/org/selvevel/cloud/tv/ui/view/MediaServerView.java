/*
 * Frame that inflates the media server layout and adds it as its only child, keeping references to
 * the server list and buttons. Key handling is the default, since dispatchKeyEvent only delegates.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class MediaServerView extends FrameLayout {
	private ListView serverList;
	private Button firstButton;
	private LinearLayout buttonContainer;
	private Button secondButton;
	public MediaServerView(Context context) {
		super(context);
		initView(context);
	}
	public MediaServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}
	private void initView(Context context) {
		// Inflated with no parent, so the root's layout attributes are not applied and addView
		// falls back to FrameLayout's default parameters.
		View contentView = inflate(context, R.layout.fragment_media_server, null);
		serverList = (ListView) contentView.findViewById(R.id.server_list);
		firstButton = (Button) contentView.findViewById(R.id.textView1);
		buttonContainer = (LinearLayout) contentView.findViewById(R.id.container);
		secondButton = (Button) contentView.findViewById(R.id.server_button);
		// The button container and second button are made focusable here so D-pad focus can reach
		// them.
		buttonContainer.setFocusable(true);
		secondButton.setFocusable(true);
		addView(contentView);
	}
	

}
