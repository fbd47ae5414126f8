/*
 * Drives an auto-scrolling picture pager. The constructor builds the adapter and loads sample
 * images into it. bindViews looks up the pager and the hint text in the host activity's layout,
 * attaches the adapter, and schedules the hint to hide two seconds later on the shared handler.
 * start and stop use the pager field that bindViews sets, so bindViews must run first.
 */
package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.PictureBrowsePagerAdapter;
import org.selvevel.cloud.tv.ui.view.AutoScrollViewPager;

public final class BannerController extends AbstractController {

    private AutoScrollViewPager bannerPager;

    private PictureBrowsePagerAdapter bannerAdapter;

    /**
     * Package-visible so HideBannerHintTask can hide it; null until bindViews runs.
     */
    TextView hintView;

    public BannerController(FragmentActivity fragmentActivity,
            Handler handler) {
        super(fragmentActivity, handler);
        bannerAdapter = new PictureBrowsePagerAdapter(fragmentActivity);
        bannerAdapter.loadSampleImages();
    }

    public final void bindViews(Activity hostActivity) {
        this.bannerPager = ((AutoScrollViewPager) hostActivity
                .findViewById(R.id.image_pager));
        this.hintView = ((TextView) hostActivity
                .findViewById(R.id.autoscroll_hint_view));
        this.bannerPager.setAdapter(this.bannerAdapter);
        // The delay is in milliseconds; the task runs on the handler's thread and reads hintView,
        // which is assigned a few lines above.
        this.handler.postDelayed(new HideBannerHintTask(this), 2000L);
    }

    /**
     * The pager turns its pages by itself from start until stop.
     */
    public final void start() {
        bannerPager.startAutoScroll();
    }

    public final void stop() {
        bannerPager.stopAutoScroll();
    }

    /**
     * Failed requests have no effect on the banner.
     */
    @Override
    public final void onRequestError(Exception e, String requestName) {
    }

}
