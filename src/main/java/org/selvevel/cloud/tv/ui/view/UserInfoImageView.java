/*
 * Focusable user tile showing an avatar, a name and an email, with an info panel and an overlay
 * that change with focus. The avatar loads through the shared ImageLoader, with a default picture
 * while loading, for an empty URI and on failure. The view does not call updateFocusState itself,
 * so whoever sees the focus change must call it.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.selvevel.cloud.tv.R;

public class UserInfoImageView extends FrameLayout {
    private TextView nameText;
    private ImageView avatarImage;
    private ImageView focusIcon;
    private TextView emailText;
    private LinearLayout infoLayout;
    private DisplayImageOptions imageOptions;

    /**
     * Only this constructor builds imageOptions. With the three-argument constructor the options
     * are still null when setUserImage runs.
     */
    public UserInfoImageView(Context context) {
        super(context, null);
        // IN_SAMPLE_INT sampling and two-byte RGB_565 pixels keep avatar bitmaps small, and
        // resetting before loading clears a reused view's old image.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_pic_deafult)
                .showImageForEmptyUri(R.drawable.user_pic_deafult)
                .showImageOnFail(R.drawable.user_pic_deafult)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true).resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The frame takes focus before its children are offered it, so the whole tile acts as a
        // single focus target.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setClickable(true);
        setFocusable(true);
        inflate(context, R.layout.user_item_image, this);
        avatarImage = (ImageView) findViewById(R.id.list_item_avatar);
        focusIcon = (ImageView) findViewById(R.id.user_info_focus_icon);
        nameText = (TextView) findViewById(R.id.list_item_name);
        emailText = (TextView) findViewById(R.id.list_item_email);
        infoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
    }

    public UserInfoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setClickable(true);
        setFocusable(true);
        inflate(context, R.layout.user_item_image, this);
        avatarImage = (ImageView) findViewById(R.id.list_item_avatar);
        focusIcon = (ImageView) findViewById(R.id.user_info_focus_icon);
        nameText = (TextView) findViewById(R.id.list_item_name);
        emailText = (TextView) findViewById(R.id.list_item_email);
        infoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
    }

    public void setUserName(String title) {
        nameText.setText(title);
    }

    public void setUserEmail(String artist) {
        emailText.setText(artist);
    }

    public void setUserImage(String path) {
        // A null or empty path loads nothing and leaves the current avatar in place, not the
        // default picture.
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(path, avatarImage, imageOptions);
        }
    }

    public final void updateFocusState() {
        // When focused, the info panel is shown with the highlight drawable. When unfocused, the
        // panel is hidden but still laid out, and a dark translucent overlay is set.
        if (isFocused()) {
            infoLayout.setVisibility(VISIBLE);
            focusIcon.setImageResource(R.drawable.user_image_bg);
        } else {
            focusIcon.setImageResource(R.drawable.sixty_percent_transparent_black);
            infoLayout.setVisibility(INVISIBLE);
        }
    }
}
