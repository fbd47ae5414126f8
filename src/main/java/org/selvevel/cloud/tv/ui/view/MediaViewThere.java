/*
 * Inflates a layout holding four images into this view and exposes all four as public fields, so
 * callers set the pictures directly.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.selvevel.cloud.tv.R;

public class MediaViewThere extends RelativeLayout {
	private Context context;
	public ImageView firstImage;
	public ImageView secondImage;
	public ImageView thirdImage;
	public ImageView fourthImage;
	public MediaViewThere(Context context) {
		super(context);
		// The field has to be assigned before inflateLayout, since the inflater is obtained from
		// it.
		this.context=context;
		inflateLayout();
	}
	
	public MediaViewThere(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflateLayout();
	}
	/**
	 * inflate the base layout file.
	 */
	private void inflateLayout() {
		// Inflated without a parent, so the root's own layout attributes are ignored and addView
		// gives it default parameters.
		View contentView = LayoutInflater.from(context).inflate(R.layout.main_medialibrary_three, null);
		firstImage = (ImageView) contentView.findViewById(R.id.there_first_image);
		secondImage = (ImageView) contentView.findViewById(R.id.there_second_image);
		thirdImage = (ImageView) contentView.findViewById(R.id.three_image);
		fourthImage = (ImageView) contentView.findViewById(R.id.fourth_image);
		addView(contentView);
	}
	
}
