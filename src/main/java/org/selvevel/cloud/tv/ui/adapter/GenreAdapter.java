/*
 * Shows each genre string in an actor-style row with its name, position and an image bundled in
 * the app's assets. getView compares the genre with a fixed set of Chinese and English names and
 * maps a match to an asset file name. For two further names it falls back to the text before the
 * first "&". The file name is wrapped as an assets URI and loaded by the shared image loader. A
 * genre with no match, or an empty one, cancels any pending load and shows the actor icon. Row
 * views are kept in a GenreHolder tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.selvevel.cloud.tv.R;

public final class GenreAdapter extends ContextArrayAdapter<String> {
    private DisplayImageOptions imageOptions;
    private Context context;

    public GenreAdapter(Context context) {
        super(context);
        this.context = context;

        // These options differ from ActorAdapter's only in the cacheOnDisk(false) argument.
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
                        .resetViewBeforeLoading(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GenreHolder holder = null;

        String mGenre = items.get(position);

        if (null == convertView) {
            // Reuses the actor row layout, so the child views are found by the actor ids.
            convertView = inflater.inflate(R.layout.actor_list_item, null);
            holder = new GenreHolder(this);
            holder.photo = (ImageView) convertView.findViewById(R.id.actor_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.actor_name);
            holder.overlayView = (ImageView) convertView.findViewById(R.id.actor_image_overlay);
            holder.iconView = (ImageView) convertView.findViewById(R.id.badge_imageview);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.actor_holder_container);
            holder.indexView = (TextView) convertView.findViewById(R.id.actor_position_holder);

            convertView.setTag(holder);
        } else {
            holder = (GenreHolder) convertView.getTag();
        }
        holder.nameView.setText(mGenre);
        holder.indexView.setText("" + position);

        // Map the genre name (Chinese or English) to a bundled asset image
        String mGenreUrl = null;
        // A null or empty genre skips all matching and leaves mGenreUrl null.
        if (!TextUtils.isEmpty(mGenre)) {
            // The comparisons are exact and case-sensitive, so "action" in lower case matches
            // nothing.
            if ("动作".equals(mGenre) || "Action".equals(mGenre)) {
                mGenreUrl = "action.png";
            } else if ("冒险".equals(mGenre) || "Adventure".equals(mGenre)) {
                mGenreUrl = "adventure.png";
            } else if ("喜剧".equals(mGenre) || "Comedy".equals(mGenre)) {
                mGenreUrl = "comedy.png";
            } else if ("犯罪".equals(mGenre) || "Crime".equals(mGenre)) {
                mGenreUrl = "crime.png";
            } else if ("纪录".equals(mGenre) || "Documentary".equals(mGenre)) {
                mGenreUrl = "documentary.png";
            } else if ("剧情".equals(mGenre) || "Drama".equals(mGenre)) {
                mGenreUrl = "drama.png";
            } else if ("奇幻".equals(mGenre) || "Fantasy".equals(mGenre)) {
                mGenreUrl = "fantasy.png";
            } else if ("恐怖".equals(mGenre) || "Horror".equals(mGenre)) {
                mGenreUrl = "horror.png";
            } else if ("音乐".equals(mGenre) || "Music".equals(mGenre)) {
                mGenreUrl = "music.png";
            } else if ("爱情".equals(mGenre) || "Romance".equals(mGenre)) {
                mGenreUrl = "romance.png";
            } else if ("科幻".equals(mGenre) || "Science Fiction".equals(mGenre)) {
                mGenreUrl = "sci-fi.png";
            } else if ("战争".equals(mGenre) || "War".equals(mGenre)) {
                mGenreUrl = "war.png";
            } else if ("历史".equals(mGenre) || "History".equals(mGenre)) {
                mGenreUrl = "history.png";
            } else if ("悬疑".equals(mGenre) || "Mystery".equals(mGenre)) {
                mGenreUrl = "mystery.png";
            } else if ("惊悚".equals(mGenre) || "Thriller".equals(mGenre)) {
                mGenreUrl = "thriller.png";
            } else if ("西部".equals(mGenre) || "Western".equals(mGenre)) {
                mGenreUrl = "western.png";
            } else if ("动画".equals(mGenre) || "Animation".equals(mGenre)) {
                mGenreUrl = "animation.png";
            } else if ("家庭".equals(mGenre) || "Family".equals(mGenre)) {
                // These run only after every exact name has failed. "Action & Adventure" splits to
                // "Action ", which trims to "Action" and maps to action.png, and "Sci-Fi &
                // Fantasy" likewise maps to sci-fi.png.
                mGenreUrl = "family.png";
            } else if ("Action".equals(mGenre.split("&")[0].trim())) {
                mGenreUrl = "action.png";
            } else if ("Sci-Fi".equals(mGenre.split("&")[0].trim())) {
                mGenreUrl = "sci-fi.png";
            }
        }

        ImageView photoView = holder.photo;

        // An image is loaded only when a genre matched. Unmatched genres show the layout's actor icon.
        if (!TextUtils.isEmpty(mGenreUrl)) { 
            final String mGenrePath = ImageDownloader.Scheme.ASSETS.wrap(mGenreUrl);
            ImageLoader.getInstance().displayImage(mGenrePath, photoView, imageOptions);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(photoView);
            photoView.setImageResource(R.drawable.actor_icon);
        }
        return convertView;
    }
}
