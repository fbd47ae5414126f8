/*
 * A RelativeLayout that stacks four children built in code: a full-size picture view, a full-size
 * padded placeholder showing the default poster, a centered white text view and a centered
 * indeterminate loading spinner. Both image views start INVISIBLE, while the text view and spinner
 * keep their default visibility, so a new instance shows only the spinner. loadImage hands the
 * picture view to the shared ImageLoader together with a PictureLoadListener and a
 * PictureProgressListener, each given this view.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import renterix.me.vms.lib.util.BitmapUtils;
import org.selvevel.cloud.tv.R;

/**
 * 单张图片浏览view
 * 
 */
public class PictureBrowseView extends RelativeLayout
{

    /**
     * Children draw in the order they are added, so the text view and spinner sit on top of both
     * image views.
     */
    ImageView pictureView;
    ImageView placeholderView;
    TextView textView;

    protected ProgressBar loadingBar;
    protected Context context;

    private int zeroValue = 0;

    public PictureBrowseView(Context context)
    {
        this(context, null);
    }

    public PictureBrowseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.zeroValue = 0;
        
        pictureView = new ImageView(this.context);
        // The same MATCH_PARENT params object is reused for the placeholder below, so both image
        // views fill the layout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pictureView.setLayoutParams(params);
        this.addView(pictureView);
        // loadImage does not change visibility itself, so this view stays hidden until something
        // else shows it.
        pictureView.setVisibility(View.INVISIBLE);

        placeholderView = new ImageView(this.context);
        Bitmap bbmp = BitmapUtils.loadBitmap(
                 this.context, R.drawable.default_poster);
        placeholderView.setImageBitmap(bbmp);
        // Horizontal padding comes from a dimension resource truncated to int; the vertical
        // padding is a fixed 10 pixels.
        int paddingCus = (int) (this.context.getResources().getDimension(R.dimen.pixel_value_40));
        placeholderView.setPadding(paddingCus, 10, paddingCus, 10);
        placeholderView.setLayoutParams(params);
        this.addView(placeholderView);
        placeholderView.setVisibility(View.INVISIBLE);

        
        textView = new TextView(this.context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int textColor = this.context.getResources().getColor(R.color.white);
        textView.setTextColor(textColor);
        textView.setLayoutParams(textParams);
        this.addView(textView);

        // Null attributes give the default progress style, and its indeterminate drawable is then
        // replaced with the loading_small animation resource.
        loadingBar = new ProgressBar(this.context, null);
        loadingBar.setIndeterminateDrawable(this.context.getResources().getDrawable(R.anim.loading_small));
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingBar.setLayoutParams(rlParams);
        loadingBar.setIndeterminate(true);
        this.addView(loadingBar);

    }


    public final void loadImage(String url, DisplayImageOptions options)
    {
        // ImageLoader decodes and sets the image asynchronously, so this returns at once and the
        // two listeners receive the load and progress callbacks.
        ImageLoader.getInstance().displayImage(url, pictureView, options, new PictureLoadListener(this), new PictureProgressListener(this));
    }

}
