package org.selvevel.cloud.tv.controller;

import android.widget.ImageView;

import java.util.List;

/**
 * Shows historyImageUrl in the cover at historyIndex. Both values are read from the
 * controller when run, not when built.
 */
final class PosterLoadTask implements Runnable{

	final HomeActivityController controller;
	final List imageViews;
	PosterLoadTask( HomeActivityController controller, List imageViews ){
		this.controller = controller;
		this.imageViews = imageViews;
	}
	
	@Override
	public void run() {
		controller.imageLoader.displayImage(controller.historyImageUrl, 
				(ImageView)imageViews.get(controller.historyIndex), 
				controller.historyImageOptions );
	}
}
