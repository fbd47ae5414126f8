/*
 * Focusable, clickable tab view that inflates view_imageitemview into itself, exposing the poster
 * image for image loading and a title text. setSelectedState shows the two selected icons and
 * hides the unselected one, or the reverse.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

@SuppressLint("NewApi")
public class ImageItemView extends LinearLayout {

	public ImageView posterImage;

	private TextView titleText;

	private ImageView selectedIconLeft;

	private ImageView selectedIconRight;

	private ImageView unselectedIcon;

	public ImageItemView(Context context) {
		this(context, null);
	}

	public ImageItemView(Context context, AttributeSet attrs) {
		// Passes null instead of attrs, so XML attributes never reach the superclass through this
		// chain.
		this(context, null, 0);
	}

	public ImageItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Lets this item take focus itself before any of its children are offered it.
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setClickable(true);
		setFocusable(true);
		inflate(context, R.layout.view_imageitemview, this);
		posterImage = (ImageView) findViewById(R.id.item_poster_image);
		selectedIconLeft = (ImageView) findViewById(R.id.tab_selected_icon_left);
		selectedIconRight = (ImageView) findViewById(R.id.tab_selected_icon_right);
		unselectedIcon = (ImageView) findViewById(R.id.tab_unselected_icon);
		titleText = (TextView) findViewById(R.id.tab_title_text);
	}

	public void setText(String text) {
		// Null or empty text keeps the previous title.
		if (!TextUtils.isEmpty(text)) {
			titleText.setText(text);
		}
	}

	public final void setSelectedState(boolean isSelected) {
		selectedIconLeft.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		selectedIconRight.setVisibility(isSelected ? View.VISIBLE : View.GONE);
		unselectedIcon
				.setVisibility(isSelected ? View.GONE : View.VISIBLE);
	}

}
