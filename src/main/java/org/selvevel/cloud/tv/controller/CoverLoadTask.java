package org.selvevel.cloud.tv.controller;

import android.widget.ImageView;

import java.util.List;

/**
 * Shows compositeImageUrl in the cover at compositeIndex. Index 1 uses the history image options and
 * every other index uses the recently-added ones.
 */
final class CoverLoadTask implements Runnable{

	final HomeActivityController controller;
	final List imageViews;
	CoverLoadTask( HomeActivityController controller, List imageViews ){
		this.controller = controller;
		this.imageViews = imageViews;
	}
	
	@Override
	public void run() {
		controller.imageLoader.displayImage(controller.compositeImageUrl, 
				(ImageView)imageViews.get(controller.compositeIndex), 
				(controller.compositeIndex==1)? controller.historyImageOptions:controller.recentlyAddedImageOptions );
	}
}
