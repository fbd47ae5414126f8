package org.selvevel.cloud.tv.ui.view;

final class PictureProgressListener implements com.a.a.b.f.b {
    final PictureBrowseView browseView;

    PictureProgressListener(PictureBrowseView pictureBrowseView) {
        browseView = pictureBrowseView;
    }

    @Override
    public final void a(int current, int total) {
        // Integer percent, truncated: 1 of 3 shows 33%. total must be above zero.
        browseView.textView.setText(current * 100 / total + "%");
    }
}
