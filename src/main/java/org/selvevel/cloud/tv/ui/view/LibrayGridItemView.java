/*
 * Grid cell holding an image and a title; callers set both and can hide or show the title.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;

public class LibrayGridItemView extends RelativeLayout {
	public ImageView image;
	private TextView title;

	public LibrayGridItemView(Context context) {
		this(context, null);
	}

	public LibrayGridItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LibrayGridItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.view_libray_griditem, this);
		image = (ImageView) findViewById(R.id.image);
		// FIT_XY scales each axis on its own, so images are stretched to the view's shape.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		title = (TextView) findViewById(R.id.grid_title);

	}

	public void setImage(int id) {
		image.setImageResource(id);
	}

	public void setText(String string) {
		title.setText(string);
	}

	public void setTextViewVisibility(boolean gone) {
		// true shows the title and false removes it from layout.
		title.setVisibility(gone ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setSelected(boolean selected) {
		// Every selection change, on or off, leaves the title visible, undoing any earlier
		// setTextViewVisibility(false).
		setTextViewVisibility(true);
		super.setSelected(selected);
	}
}
