/*
 * A focusable poster tile with a cover image, a name label, and a mask and icon that are visible
 * only while it has focus. init inflates the layout, looks up its parts and builds one set of
 * image options; setImage turns a path into a full URL through ImageUrls and loads it
 * asynchronously. Nothing in this class calls updateFocusState on focus changes, so its owner must
 * call it, and getContainer hands the inner container to the package for animations.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.selvevel.cloud.tv.R;

import jsonrpc.api.util.ImageUrls;

public class TVCollectionItem extends RelativeLayout {
    private RelativeLayout container;
    private ImageView coverImage;
    private TextView nameView;
    private DisplayImageOptions displayOptions;
    private ImageView focusMask;
    private ImageView focusIcon;

    public TVCollectionItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TVCollectionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TVCollectionItem(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        // Shows the default poster while loading, caches in memory and on disk, decodes at an
        // integer sample size in RGB_565 (two bytes per pixel), and clears the view before each
        // load so a reused tile does not keep its old cover.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_poster).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // The tile takes focus before its children, so focus lands on the tile itself.
        this.setDescendantFocusability(RelativeLayout.FOCUS_BEFORE_DESCENDANTS);
        this.setClickable(true);
        this.setFocusable(true);


        this.inflate(context, R.layout.collection_tv_item, this);
        coverImage = (ImageView) findViewById(R.id.iv_poster);
        focusMask = (ImageView) findViewById(R.id.iv_poster_mask);
        focusIcon = (ImageView) findViewById(R.id.iv_poster_icon);
        // Only the mask is hidden here; the icon keeps its layout visibility until
        // updateFocusState runs.
        focusMask.setVisibility(View.INVISIBLE);
        nameView = (TextView) findViewById(R.id.tv_name);
        container = (RelativeLayout) findViewById(R.id.rl_container);
    }

    public void setMovieName(String name) {
        nameView.setText(name);
    }

    public void setImage(String path) {
        // Null or empty paths are ignored, leaving whatever image the view already had.
        if (!TextUtils.isEmpty(path)) {
            path = ImageUrls.getImageUrl(path);
            ImageLoader.getInstance().displayImage(path, coverImage, displayOptions);
        }
    }

    public final void updateFocusState() {
        if (this.isFocused()) {
            focusMask.setVisibility(View.VISIBLE);
            focusIcon.setVisibility(View.VISIBLE);
        } else {
            focusMask.setVisibility(View.INVISIBLE);
            focusIcon.setVisibility(View.INVISIBLE);
        }
    }

    final RelativeLayout getContainer() {
        return container;
    }
}
