package org.selvevel.cloud.tv.ui.view;

import android.graphics.Bitmap;
import android.view.View;

final class PictureLoadListener extends com.a.a.b.f.d {
    final PictureBrowseView browseView;

    PictureLoadListener(PictureBrowseView pictureBrowseView) {
        browseView = pictureBrowseView;
    }

    @Override
    public final void a() {
        browseView.pictureView.setVisibility(View.INVISIBLE);
        browseView.placeholderView.setVisibility(View.VISIBLE);
        browseView.loadingBar.setVisibility(View.VISIBLE);
        browseView.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        browseView.pictureView.setVisibility(View.INVISIBLE);
        browseView.placeholderView.setVisibility(View.VISIBLE);
        browseView.loadingBar.setVisibility(View.GONE);
        browseView.textView.setVisibility(View.GONE);
    }

    @Override
    public final void a(Bitmap loadedImage) {
        // A null bitmap leaves every view as it was.
        if (loadedImage != null) {
            browseView.pictureView.setVisibility(View.VISIBLE);
            browseView.placeholderView.setVisibility(View.GONE);
            browseView.loadingBar.setVisibility(View.GONE);
            browseView.textView.setVisibility(View.GONE);
        }
    }
}
