/*
 * Loads one media library's cover into the image view at controller.libraryIndex, which is read
 * when the task runs rather than when it is built. The image URL comes from the library's first
 * item thumbnail through ImageUrls, and a library with no items passes a null URL with the same
 * options.
 */
package org.selvevel.cloud.tv.controller;

import android.widget.ImageView;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode.MediaLibrary;
import jsonrpc.api.util.ImageUrls;

final class LibraryCoverTask implements Runnable{

	final HomeActivityController controller;
	final List mediaLibraries;
	final List imageViews;
	LibraryCoverTask( HomeActivityController controller, List mediaLibraries, List imageViews ){
		this.controller = controller;
		this.mediaLibraries = mediaLibraries;
		this.imageViews = imageViews;
	}
	
	@Override
	public void run() {
		if( ((MediaLibrary)mediaLibraries.get(controller.libraryIndex)).items.size() > 0 ){
			controller.imageLoader
			.displayImage(ImageUrls.getImageUrl(((MediaLibrary)mediaLibraries.get(controller.libraryIndex)).items.get(0).thumbnail),
					(ImageView)imageViews.get(controller.libraryIndex), 
					controller.mediaLibraryImageOptions);
		}else{
			controller.imageLoader.displayImage(null,
					(ImageView)imageViews.get(controller.libraryIndex),
					controller.mediaLibraryImageOptions);
		}
	}
}
