/*
 * Builds a focusable tile by inflating a layout into itself and holding its image, title, two
 * marks and badge. Callers load the public image directly, set the title through setText, and call
 * setFocusIndicator when focus changes, because the view never toggles the marks on its own.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

@SuppressLint("NewApi")
public class ImageItemtTvView extends LinearLayout {
	public ImageView image;
	private ImageView badge;
	private TextView titleText;
	private ImageView normalMark;
	private ImageView focusMark;
	public ImageItemtTvView(Context context) {
		this(context, null);
	}

	public ImageItemtTvView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageItemtTvView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setClickable(true);
		setFocusable(true);
		
		inflate(context, R.layout.view_tv_imageitemview, this);

		image = (ImageView) findViewById(R.id.item_image);
		normalMark = (ImageView) findViewById(R.id.item_normal_mark);
		focusMark = (ImageView) findViewById(R.id.item_focus_mark);
		badge = (ImageView) findViewById(R.id.item_badge);
		titleText = (TextView) findViewById(R.id.title);

	}

	public void setText(String text) {
		// A null or empty title is ignored, so the previous text stays.
		if (!TextUtils.isEmpty(text)) {
			titleText.setText(text);
		}
	}
	
	public final void setFocusIndicator(boolean gainFocus) {
		// Both marks always share one visibility, shown on focus and gone otherwise, and the badge
		// is hidden in either case.
		normalMark.setVisibility(gainFocus ? VISIBLE : GONE);
		focusMark.setVisibility(gainFocus ? VISIBLE : GONE);
		badge.setVisibility(GONE);
	}
}
