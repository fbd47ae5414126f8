/*
 * Drives a media details screen: bindViews4 looks up the poster, background, rating, text, cast,
 * icon-row and button views from an inflated layout and registers this controller for clicks and
 * scroll stops, and the setters then fill those views from metadata. Posters load through
 * Universal Image Loader, while format icons are decoded from asset PNGs and packed into wrapping
 * rows inside iconRowLayout. Work that depends on measured views is posted: RatingWidthRunnable
 * sizes the rating fill against its container, and ShowOverviewRunnable shows or hides the
 * overview based on the scroll position. ScrollFocusListener tints the scroll view while it has
 * focus, onScrollStop recolors the arrows, and releaseImages drops the poster and background
 * images. Most setters use views bound by bindViews4 without null checks, so bindViews4 has to run
 * first.
 */
package org.selvevel.cloud.tv.controller;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import org.json.JSONObject;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.view.OnScrollStopListener;
import org.selvevel.cloud.tv.ui.view.ScrollViewX;

import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.BitmapUtils;

public abstract class DetailsBaseController extends AbstractController implements View.OnClickListener, OnScrollStopListener {
    protected TextView titleText3;
    protected TextView subtitleText;
    protected TextView taglineText;
    protected TextView ratingLabelText;
    protected TextView sourceText;
    protected TextView sizeText;
    protected TextView runtimeText;
    protected LinearLayout castLayout;
    /**
     * Parent of the icon rows; addIconView adds each row as a horizontal LinearLayout child and
     * puts new icons into the last one.
     */
    private LinearLayout iconRowLayout;
    protected ScrollViewX detailScrollView;
    protected LinearLayout overviewLayout;
    protected ImageView backgroundImage;
    private ImageView posterImage;
    protected TextView overviewText;
    private ImageView topArrow;
    private ImageView bottomArrow;
    protected Button playButton;
    protected Button shareButton;
    protected Button downloadButton;
    /**
     * Package-private so RatingWidthRunnable can read its width; the fill image is sized as a
     * fraction of this width.
     */
    ImageView ratingContainer;
    protected ImageView ratingFillImage;
    protected ImageView ratingTensImage;
    protected ImageView ratingUnitsImage;
    protected TextView releaseText;
    protected TextView genreText;
    protected TextView durationText;
    protected LinearLayout tagLayout;
    protected TextView studioText;
    /**
     * Total icon width in the current row, margins excluded; it carries over between
     * setFileFormatIcons calls and is reset only when a row wraps.
     */
    private int iconRowWidth;
    /**
     * Number of icons in the current row, counting the one being added; like iconRowWidth, it is
     * reset only on a wrap.
     */
    private int iconCount;

    /**
     * Shared options built once per controller.
     */
    protected DisplayImageOptions imageOptions;

    public DetailsBaseController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, IN_SAMPLE_INT lets the
        // decoder subsample by an integer factor, and resetViewBeforeLoading clears the old image
        // before the new one arrives.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Looks up every view this class uses in the given view; the lookups are not null-checked,
     * except for the scroll view.
     */
    public void bindViews4(View view) {
        posterImage = view.findViewById(R.id.poster);
        castLayout = view.findViewById(R.id.cast_layout);
        iconRowLayout = view.findViewById(R.id.icon_row);
        overviewLayout = view.findViewById(R.id.overview_layout);

        backgroundImage = view.findViewById(R.id.background);
        // The background bitmap is decoded synchronously here and released in releaseImages.
        Bitmap bmpBackground= BitmapUtils.loadBitmap(activity, R.drawable.d_bg_center);
        backgroundImage.setImageBitmap(bmpBackground);

        ratingContainer = view.findViewById(R.id.rating_image_view);
        ratingFillImage = view.findViewById(R.id.rating_image_view_fill);
        ratingTensImage = view.findViewById(R.id.rating_image_view_tens);
        ratingUnitsImage = view.findViewById(R.id.rating_image_view_units);

        titleText3 = view.findViewById(R.id.title);
        subtitleText = view.findViewById(R.id.subtitle);
        taglineText = view.findViewById(R.id.tagline);
        ratingLabelText = view.findViewById(R.id.rating_label);
        sourceText = view.findViewById(R.id.source);
        sizeText = view.findViewById(R.id.size);
        runtimeText = view.findViewById(R.id.runtime);

        overviewText = view.findViewById(R.id.overview);

        // rootView is inherited from AbstractController and is assigned here, so the root comes
        // from this layout.
        rootView = view.findViewById(R.id.root);
        detailScrollView = view.findViewById(R.id.scrollbar);
        // Only when the scroll view exists does this controller receive scroll stops and does
        // ScrollFocusListener tint the scroll view on focus changes.
        if (detailScrollView != null) {
            detailScrollView.setOnScrollListener(this);
            detailScrollView.setOnFocusChangeListener(new ScrollFocusListener(this));
        }

        topArrow = view.findViewById(R.id.top_arrow);
        bottomArrow = view.findViewById(R.id.bottom_arrow);

        playButton = view.findViewById(R.id.play_button);
        shareButton = view.findViewById(R.id.details_share_button);
        downloadButton = view.findViewById(R.id.other_button);

        // Listeners are set on the three buttons with no null check, so the layout must contain
        // them; the play button takes the first focus.
        playButton.setOnClickListener(this);
        playButton.setFocusable(true);
        playButton.requestFocus();

        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        releaseText = view.findViewById(R.id.release_time);
        genreText = view.findViewById(R.id.genre);
        durationText = view.findViewById(R.id.duration);
        tagLayout = view.findViewById(R.id.tag_layout);

        studioText = view.findViewById(R.id.studio);
    }

    /**
     * Treats its argument as overview text. A null or empty value hides the overview and makes the
     * scroll view unfocusable. Any other value is trimmed and shown, and visibility is left to
     * ShowOverviewRunnable.
     */
    public final void onLetterSelected(String thumb) {
        if (TextUtils.isEmpty(thumb)) {
            overviewLayout.setVisibility(View.GONE);
            detailScrollView.setFocusable(false);
        } else {
            detailScrollView.setFocusable(true);
            overviewText.setText(thumb.trim());
            // Posting moves the at-bottom check to a later turn of the UI thread instead of
            // running it inside this call.
            overviewText.post(new ShowOverviewRunnable(this));
        }
    }

    /**
     * Resolves newValue to a URL with ImageUrls.getImageUrl and loads it into the poster view, but
     * only if the poster view exists and the is_display_poster_background preference (default
     * true) is on.
     */
    public final void parseFormatVersion(String newValue) {
        boolean is_display_poster_background = AppPrefs.getBoolean("is_display_poster_background", true);
        if (posterImage != null && is_display_poster_background) {
            // These options differ from imageOptions: the poster is not kept in the memory cache,
            // and power-of-two sampling may decode it smaller than integer sampling would.
            DisplayImageOptions option2 = new DisplayImageOptions.Builder().cacheInMemory(false)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            String poster = jsonrpc.api.util.ImageUrls.getImageUrl(newValue);
            ImageLoader.getInstance().displayImage(poster, posterImage, option2);
        }
    }

    /**
     * Parses a JSON object and adds icons in a fixed order: FileFormat, VideoResolution,
     * AudioCodec, then AudioChannel. A null or empty input adds nothing.
     */
    public final void setFileFormatIcons(String fileInfoJson) {
        AppLogger.debug("LibraryDetailsBaseControllerseDetailTypeIcon meate" + fileInfoJson);
        if(TextUtils.isEmpty(fileInfoJson)){
            return;
        }
        try {
            // Malformed JSON, or a missing key making getString throw, drops into the catch below.
            // Icons already added stay, and later groups add none.
            JSONObject fileInfoJsonObject = new JSONObject(fileInfoJson);

            // Set container format
            String fileFormat = fileInfoJsonObject.getString("FileFormat");
            if (!TextUtils.isEmpty(fileFormat)) {
                // A comma-separated list becomes one asset name per entry, so "a,b" loads "a.png"
                // then "b.png"; entries are not trimmed, so "a, b" asks for " b.png".
                String[] fileFormatSlice = fileFormat.split(",");
                for (int index = 0; index < fileFormatSlice.length; index++) {
                    String resourceName = fileFormatSlice[index] + ".png";
                    addIconView(resourceName);
                }
            }


            // Set video resolution
            String videoResolution = fileInfoJsonObject.getString("VideoResolution");
            if (!TextUtils.isEmpty(videoResolution)) {
                // Resolution is one value and is not split on commas.
                String resourceName = videoResolution + ".png";
                addIconView(resourceName);
            }

            // Set audio codec
            String audioCodec = fileInfoJsonObject.getString("AudioCodec");
            if (!TextUtils.isEmpty(audioCodec)) {
                String[] audioCodecSlice = audioCodec.split(",");

                for (int index = 0; index < audioCodecSlice.length; index++) {
                    String resourceName = audioCodecSlice[index] + ".png";
                    addIconView(resourceName);
                }
            }

            // Set audio channel
            String audioChannel = fileInfoJsonObject.getString("AudioChannel");
            if (!TextUtils.isEmpty(audioChannel)) {
                String[] audioChannelSlice = audioChannel.split(",");

                for (int index = 0; index < audioChannelSlice.length; index++) {
                    // Channel values are looked up in a fixed table instead of having ".png"
                    // appended; for example, "5.1,2.0" adds 6.png then 2.png, and a value not in
                    // the table adds nothing.
                    String resourceName = audioChannelSlice[index];
                    if ("9.1".equals(resourceName)) {
                        resourceName = "10.png";
                        addIconView(resourceName);
                    } else if ("7.1".equals(resourceName)) {
                        resourceName = "8.png";
                        addIconView(resourceName);
                    } else if ("6.1".equals(resourceName)) {
                        resourceName = "7.png";
                        addIconView(resourceName);
                    } else if ("5.1".equals(resourceName)) {
                        resourceName = "6.png";
                        addIconView(resourceName);
                    } else if ("4.1".equals(resourceName)) {
                        resourceName = "5.png";
                        addIconView(resourceName);
                    } else if ("4.0".equals(resourceName)) {
                        resourceName = "4.png";
                        addIconView(resourceName);
                    } else if ("2.1".equals(resourceName)) {
                        resourceName = "3.png";
                        addIconView(resourceName);
                    } else if ("2.0".equals(resourceName)) {
                        resourceName = "2.png";
                        addIconView(resourceName);
                    } else if ("2.35".equals(resourceName)) {
                        resourceName = "2.35.png";
                        addIconView(resourceName);
                    }else if ("2.20".equals(resourceName)) {
                        resourceName = "2.20.png";
                        addIconView(resourceName);
                    }else if ("1.0".equals(resourceName)) {
                        resourceName = "1.png";
                        addIconView(resourceName);
                    }

                }
            }


        } catch (Exception e) {

        }
    }

    /**
     * Appends one asset icon to the icon rows, wrapping when the row width is exceeded. The first
     * row is created at index 0. Every later row is appended, so the last child is always the
     * newest row and receives the following icons.
     */
    private void addIconView(String resourceName) {
        LinearLayout destinationRow;
        int childCount = iconRowLayout.getChildCount();
        // The first row is created with no explicit layout params and placed at index 0.
        if (childCount == 0) {
            destinationRow = new LinearLayout(activity);
            destinationRow.setOrientation(LinearLayout.HORIZONTAL);
            iconRowLayout.addView(destinationRow, 0);
        } else if (childCount == 1) {
            destinationRow = (LinearLayout) iconRowLayout.getChildAt(0);
        } else {
            destinationRow = (LinearLayout) iconRowLayout.getChildAt(childCount - 1);
        }

        // The count is raised before the fit test, so (iconCount - 1) is the number of gaps
        // between icons in the row, this icon included.
        iconCount++;

        AssetManager assetManager = activity.getAssets();
        ImageView iconView = new ImageView(activity);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        try {
            // The name is opened from the assets root; a missing asset throws IOException, which
            // the catch at the end absorbs, so no view is added.
            InputStream istr = assetManager.open(resourceName);
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            iconView.setImageBitmap(bitmap);

            LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int spaceHorizontal = (int) activity.getResources().getDimensionPixelSize(R.dimen.details_format_icon_row_width);
            int marginHorizontal = (int) activity.getResources().getDimensionPixelSize(R.dimen.details_format_icon_margin);
            int iconHeight = (int) activity.getResources().getDimensionPixelSize(R.dimen.details_format_icon_height);
            int iconWidth = (int) activity.getResources().getDimensionPixelSize(R.dimen.details_format_icon_width_16_9);
            // A bitmap whose pixel width equals the 16:9 dimension keeps that width; a bitmap of
            // any other width gets the 4:3 width.
            if (bitmap.getWidth() != iconWidth)
                iconWidth = (int) activity.getResources().getDimensionPixelSize(R.dimen.details_format_icon_width_4_3);

            iconRowWidth += iconWidth;
            paramsIcon.width = iconWidth;
            paramsIcon.height = iconHeight;

            // Example with a row width of 300, icon width 100 and margin 10: the first icon gives
            // 100 + 0, the second 200 + 10, and the third 300 + 20 = 320 > 300, so the third icon
            // starts a new row.
            if ((iconRowWidth + (iconCount - 1) * marginHorizontal) > spaceHorizontal) { // Make a new row
                LinearLayout newIconRow = new LinearLayout(activity);
                LinearLayout.LayoutParams paramsNewRow = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                newIconRow.setOrientation(LinearLayout.HORIZONTAL);

                paramsNewRow.topMargin = (int) activity.getResources().getDimensionPixelSize(R.dimen.details_format_icon_margin);

                iconRowLayout.addView(newIconRow, paramsNewRow);

                paramsIcon.leftMargin = 0;
                newIconRow.addView(iconView, paramsIcon);
                // The width and count restart, so margins on later rows include only that
                // row's icons.
                iconRowWidth = iconWidth; // Reset icon row width to the width of this icon
                iconCount = 1;
            } else { // Add to existing row
                paramsIcon.leftMargin = (iconCount == 1) ? 0 : marginHorizontal; // No left margin for the first icon
                destinationRow.addView(iconView, paramsIcon);
            }
        } catch (IOException ex) {

        }
    }

    /**
     * Shows at most six names, two per row, appending rows to castLayout without removing rows
     * that are already there.
     */
    public final void setCastList(List<VideoModel.Cast> castList) {
        // The count is taken before truncation, so nine names give count 9; that picks the
        // three-row branch and reads indices 0 to 5 of the six-item sublist.
        int count = castList == null ? 0 : castList.size();
        if (count > 0) {
           if (count > 6) {
                castList = castList.subList(0, 6);
            }

            View row = View.inflate(activity, R.layout.details_base_cast_row, null);

            // With one name, the right column of the single row is set to an empty string.
            if (count <= 2) { // One row, two columns
                TextView tv1 = row.findViewById(R.id.left_cast);
                tv1.setText(castList.get(0).name);

                TextView tv2 = row.findViewById(R.id.right_cast);
                tv2.setText(count==1?"":castList.get(1).name);

                castLayout.addView(row);
            } else if ((count > 2) && (count <= 4)) { // Two rows, two columns
                TextView tv1 = row.findViewById(R.id.left_cast);
                tv1.setText(castList.get(0).name);

                TextView tv2 = row.findViewById(R.id.right_cast);
                tv2.setText(castList.get(1).name);

                castLayout.addView(row);

                View row2 = View.inflate(activity, R.layout.details_base_cast_row, null);
                TextView tv12 = row2.findViewById(R.id.left_cast);
                tv12.setText(castList.get(2).name);

                TextView tv22 = row2.findViewById(R.id.right_cast);
                tv22.setText(count==3?"":castList.get(3).name);

                castLayout.addView(row2);
            } else { // Three rows, two columns
                TextView tv1 = row.findViewById(R.id.left_cast);
                tv1.setText(castList.get(0).name);

                TextView tv2 = row.findViewById(R.id.right_cast);
                tv2.setText(castList.get(1).name);

                castLayout.addView(row);

                View row2 = View.inflate(activity, R.layout.details_base_cast_row, null);
                TextView tv12 = row2.findViewById(R.id.left_cast);
                tv12.setText(castList.get(2).name);

                TextView tv22 = row2.findViewById(R.id.right_cast);
                tv22.setText(castList.get(3).name);

                castLayout.addView(row2);

                View row3 = View.inflate(activity, R.layout.details_base_cast_row, null);
                TextView tv13 = row3.findViewById(R.id.left_cast);
                tv13.setText(castList.get(4).name);

                TextView tv23 = row3.findViewById(R.id.right_cast);
                tv23.setText(count==5?"":castList.get(5).name);

                castLayout.addView(row3);
            }
        } else {
            // A null or empty list still adds one row, holding whatever text the row layout has by
            // default.
            View row = View.inflate(activity, R.layout.details_base_cast_row, null);

            castLayout.addView(row);
        }
    }

    /**
     * Splits the rating's decimal text into a whole part and a fractional part, and picks a tens
     * image and a units image from them. For 7.5 the parts are 7 and 5, giving ratings_6_tens and
     * ratings_4_units. A part outside 0 to 9, such as 10 from 10.0 or 25 from 7.25, matches no
     * case and leaves that image unchanged.
     */
    public final void setRating(Double ratingString) {
        try {
            if (ratingString != null) {
                String decimalPlaceString = ratingString.toString();

                // Double.toString always includes a "." for finite values, so index 1 exists for
                // values such as 7.5 or 0.0.
                String[] decimalPlaces = decimalPlaceString.split("\\.");
                int firstDecimalPlace = Integer.valueOf(decimalPlaces[0]);
                int secondDecimalPlace = Integer.valueOf(decimalPlaces[1]);

                switch (firstDecimalPlace) {
                    case 0: {
                        ratingTensImage.setImageResource(R.drawable.ratings_empty_tens);
                        break;
                    }
                    case 1: {
                        ratingTensImage.setImageResource(R.drawable.ratings_0_tens);
                        break;
                    }
                    case 2: {
                        ratingTensImage.setImageResource(R.drawable.ratings_1_tens);
                        break;
                    }
                    case 3: {
                        ratingTensImage.setImageResource(R.drawable.ratings_2_tens);
                        break;
                    }
                    case 4: {
                        ratingTensImage.setImageResource(R.drawable.ratings_3_tens);
                        break;
                    }
                    case 5: {
                        ratingTensImage.setImageResource(R.drawable.ratings_4_tens);
                        break;
                    }
                    case 6: {
                        ratingTensImage.setImageResource(R.drawable.ratings_5_tens);
                        break;
                    }
                    case 7: {
                        ratingTensImage.setImageResource(R.drawable.ratings_6_tens);
                        break;
                    }
                    case 8: {
                        ratingTensImage.setImageResource(R.drawable.ratings_7_tens);
                        break;
                    }
                    case 9: {
                        ratingTensImage.setImageResource(R.drawable.ratings_8_tens);
                        break;
                    }
                }

                switch (secondDecimalPlace) {
                    case 0: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_empty_units);
                        break;
                    }
                    case 1: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_0_units);
                        break;
                    }
                    case 2: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_1_units);
                        break;
                    }
                    case 3: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_2_units);
                        break;
                    }
                    case 4: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_3_units);
                        break;
                    }
                    case 5: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_4_units);
                        break;
                    }
                    case 6: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_5_units);
                        break;
                    }
                    case 7: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_6_units);
                        break;
                    }
                    case 8: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_7_units);
                        break;
                    }
                    case 9: {
                        ratingUnitsImage.setImageResource(R.drawable.ratings_8_units);
                        break;
                    }
                }

                // The fill is sized in a posted runnable because it needs the container's width.
                ratingContainer.post(new RatingWidthRunnable(this, ratingString));
            } else {
                // With no rating, only the fill is hidden; the tens and units images keep their
                // current images.
                ratingFillImage.setVisibility(View.GONE);
            }
        } catch (NullPointerException ex) {
            // Swallow
        }
    }

    /**
     * At the top, the up arrow turns gray. At the bottom, the down arrow turns gray. Any arrow
     * not at its end turns white.
     */
    @Override
    public final void onScrollStop() {
        if (detailScrollView.isAtTop()) {
            topArrow.setImageResource(R.drawable.d_up_gray);
            bottomArrow.setImageResource(detailScrollView.isAtBottom() ? R.drawable.d_down_gray : R.drawable.d_down_white);
        } else if (detailScrollView.isAtBottom()) {
            bottomArrow.setImageResource(R.drawable.d_down_gray);
            topArrow.setImageResource(R.drawable.d_up_white);
        } else {
            topArrow.setImageResource(R.drawable.d_up_white);
            bottomArrow.setImageResource(R.drawable.d_down_white);
        }
    }

    /**
     * Setting resource 0 removes each view's drawable. Both views are null-checked, so this can
     * run before bindViews4. Runtime.gc only requests a collection.
     */
    public void releaseImages() {
        if (backgroundImage != null) {
            backgroundImage.setImageResource(0);
        }

        if (posterImage != null) {
            posterImage.setImageResource(0);
        }

        Runtime.getRuntime().gc();
    }
}
