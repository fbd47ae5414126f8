/*
 * Tile for one movie in a collection grid: a poster loaded from the URL that ImageUrls builds, a
 * name and focus bar shown only while focused, and a badge for the video format read from bundled
 * assets. setImage hands the URL to the shared Universal Image Loader instance, setVideoType maps
 * a format string to an asset, and the owner calls refreshFocusState after focus changes.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import jsonrpc.api.util.ImageUrls;
import renterix.me.vms.lib.util.AppLogger;

import org.selvevel.cloud.tv.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MovieCollectionItem extends RelativeLayout {

	private ImageView focusIndicator;
	private ImageView poster;
	/** 电影名 **/
	private TextView movieName;
	/** 电影类型图标 **/
	private ImageView videoTypeBadge;
	private RelativeLayout contentLayout;
	/**
	 * Indexed by getVideoTypeIndex: 1080p, 720p, bluray, dvd, then any other resolution made of
	 * digits followed by p.
	 */
	private final static String[] posterFileNames;

	static {
		posterFileNames = new String[] { "pic_1080p_normal.png", "pic_720p_normal.png", "pic_bd_normal.png",
				"pic_dvd_normal.png", "pic_sd_normal.png" };
	}
	private DisplayImageOptions displayOptions;

	public MovieCollectionItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The tile takes focus before its children, so focus and clicks land on the item as a
		// whole.
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setClickable(true);
		setFocusable(true);

		inflate(context, R.layout.collection_movie_item, this);

		poster = (ImageView) findViewById(R.id.movie_poster);
		focusIndicator = (ImageView) findViewById(R.id.movie_title_bg);
		// The focus bar and badge start hidden until refreshFocusState or setVideoType shows them.
		focusIndicator.setVisibility(INVISIBLE);
		movieName = (TextView) findViewById(R.id.movie_name);
		videoTypeBadge = (ImageView) findViewById(R.id.movie_badge_view);
		videoTypeBadge.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
	}

	public MovieCollectionItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MovieCollectionItem(Context context) {
		super(context);
		
		// Shows the default poster while loading and for empty or failed URIs, caches in memory
		// and on disk, subsamples by integer factors, and decodes to RGB_565, which takes half the
		// memory per pixel of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_deafultposter)
				.showImageForEmptyUri(R.drawable.pic_deafultposter)
				.showImageOnFail(R.drawable.pic_deafultposter)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.considerExifParams(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
		setClickable(true);
		setFocusable(true);

		inflate(context, R.layout.collection_movie_item, this);

		poster = (ImageView) findViewById(R.id.movie_poster);
		focusIndicator = (ImageView) findViewById(R.id.movie_title_bg);
		focusIndicator.setVisibility(INVISIBLE);
		movieName = (TextView) findViewById(R.id.movie_name);
		videoTypeBadge = (ImageView) findViewById(R.id.movie_badge_view);
		videoTypeBadge.setVisibility(View.GONE);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
	}

	public void setMovieName(String movieName) {
		this.movieName.setText(movieName);
	}

	public void setImage(String name) {
		// A null or empty name skips loading and leaves the previous poster in place.
		if (!TextUtils.isEmpty(name)) {
			final String movieThumb = ImageUrls.getImageUrl(name);
			ImageLoader.getInstance().displayImage(movieThumb,
					this.poster,
					displayOptions);
		}
	}

	public final void refreshFocusState() {
		// Reads the current focus; nothing in this view calls the method, so the owner must call
		// it after focus changes. INVISIBLE rather than GONE keeps the name's space in the layout.
		boolean gainFocus = isFocused();
		if (gainFocus) {
			movieName.setVisibility(View.VISIBLE);
			focusIndicator.setVisibility(View.VISIBLE);
		} else {
			movieName.setVisibility(View.INVISIBLE);
			focusIndicator.setVisibility(View.INVISIBLE);
		}
	}

	public void setVideoType(String type) {
		// -1 hides the badge; any other index loads that asset and shows it.
		int index = getVideoTypeIndex(type);
		if (index != -1) {
			AssetManager assetManager = getContext().getAssets();
			try {
				InputStream in = assetManager.open(posterFileNames[index]);
				Bitmap bitmap;
				// The stream is closed in finally even if decoding throws; an IOException is
				// printed and leaves the badge as it was.
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				videoTypeBadge.setImageBitmap(bitmap);
				videoTypeBadge.setVisibility(VISIBLE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			videoTypeBadge.setVisibility(GONE);
		}
	}

	private static int getVideoTypeIndex(String type) {
		int index = -1;
		AppLogger.log("video type " + type);
		if (type != null) {
			// Matching ignores case: 1080P becomes 1080p and gives 0.
			type = type.toLowerCase();
			if ("1080p".equals(type))
				index = 0;
			else if ("720p".equals(type))
				index = 1;
			else if ("bluray".equals(type))
				index = 2;
			else if ("dvd".equals(type))
				index = 3;
			else {
				try {
					// Any other digits-then-p string, such as 480p, gives 4; everything else,
					// including null, gives -1.
					Pattern p = Pattern.compile("^\\d+p$");
					Matcher m = p.matcher(type);
					if (m.matches())
						index = 4;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return index;
	}

	final RelativeLayout getContentLayout() {
		return contentLayout;
	}
}
