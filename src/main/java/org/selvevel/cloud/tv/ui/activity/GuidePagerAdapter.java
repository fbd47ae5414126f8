/*
 * Gives a ViewPager two fixed guide image pages for GuideInChinaActivity. The constructor builds
 * and fills both ImageViews once and keeps them in a list. instantiateItem adds the view at that
 * position to the pager and returns it as the page key, and destroyItem removes it again.
 * isViewFromObject compares by identity because the key is the view itself.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.BitmapUtils;

final class GuidePagerAdapter extends PagerAdapter {

    final GuideInChinaActivity activity;
    /**
     * After the constructor this holds exactly two views in page order. Both branches add image1
     * and then image2, so getCount is always 2.
     */
    private List<ImageView> views = new ArrayList<ImageView>();

    public GuidePagerAdapter( GuideInChinaActivity activity ) {

        this.activity = activity;

        ImageView image1 = new ImageView( this.activity.getApplicationContext() );
        ImageView image2 = new ImageView( this.activity.getApplicationContext() );

        // Both bitmaps load before either view is added. If either load throws OutOfMemoryError,
        // both pages are still added, without images, so the user can page through the guide.
        try {

            Bitmap bitmap1 = BitmapUtils.loadBitmap( this.activity.getApplicationContext(), R.drawable.jd_splash_guide1);
            Bitmap bitmap2 = BitmapUtils.loadBitmap( this.activity.getApplicationContext(), R.drawable.jd_splash_guide2);
            image1.setImageBitmap( bitmap1 );
            image2.setImageBitmap( bitmap2 );
            this.views.add( image1 );
            this.views.add( image2 );
        }
        catch ( OutOfMemoryError error )
        {
            // Emptying the list first means the pages are never added twice, whichever step threw.
            this.views.clear();
            this.views.add( image1 );
            this.views.add( image2 );
        }
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    @Override
    public final boolean isViewFromObject( View paramView, Object paramObject ) {
        return paramView == paramObject;
    }

    @Override
    public final void destroyItem( View paramView, int position, Object paramObject ) {
        ( ( ViewPager ) paramView ).removeView( this.views.get( position ) );
    }

    @Override
    public final Object instantiateItem( View paramView, int position ) {

        ( ( ViewPager ) paramView ).addView( this.views.get( position ), 0 );
        return this.views.get( position );
    }
}
