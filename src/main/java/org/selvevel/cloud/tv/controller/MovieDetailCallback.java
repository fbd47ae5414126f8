/*
 * Fills the movie detail screen once the detail request returns. It stores the result in the
 * fragment's movieDetail. It fills the background and format icons from the result only when the
 * intent left them empty. It then sets the title, runtime, genres, year, countries, votes, rating,
 * subtitles, plot and cast from the detail.
 */
package org.selvevel.cloud.tv.controller;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import jsonrpc.api.call.model.VideoModel;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.StringUtils;
import renterix.me.vms.lib.util.TimeUtils;

final class MovieDetailCallback extends AsyncLoadTask<VideoModel.MovieDetail> {
  final MovieDetailFragment fragment;

  MovieDetailCallback(MovieDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // A null result leaves the screen as loadFromIntent set it.
    if (result != null) {
      fragment.movieDetail = result;
      // Values from the intent take priority. The background image and the meta-based icons come
      // from the result only when the intent gave none, so they are not set a second time.
      if (TextUtils.isEmpty(fragment.thumbnailUrl)) {
        fragment.thumbnailUrl = result.poster;
        String backgroundUri = jsonrpc.api.util.ImageUrls.getImageUrl(fragment.thumbnailUrl);
        ImageLoader.getInstance().displayImage(backgroundUri, fragment.backgroundImage, fragment.imageOptions);
      }

      if (TextUtils.isEmpty(fragment.movieMeta)) {
        fragment.movieMeta = result.meta;
        fragment.setFileFormatIcons(fragment.movieMeta);
        fragment.addIconView(fragment.movieDetail.file);
        fragment.checkMkuVersion(fragment.movieMeta);
      }
      
      fragment.parseFormatVersion(fragment.movieDetail.fanart);

      String movieName = fragment.movieDetail.title;
      // Falls back to the name passed in the intent when the server title is empty.
      fragment.titleText3.setText(TextUtils.isEmpty(movieName) ? fragment.movieName : movieName);
      // A null runtime counts as 0. The value is multiplied by 1000 before formatting, so 5400 is
      // passed on as 5400000.
      long duration = fragment.movieDetail.runtime == null ? 0 : fragment.movieDetail.runtime.intValue();
      fragment.sourceText.setText(TimeUtils.formatDuration(duration * 1000L));
      List<String> gernes = fragment.movieDetail.genre;
      // Null lists show as empty text. Genres are joined with commas, while countries and
      // subtitles are joined with slashes.
      fragment.ratingLabelText.setText(gernes == null ? "" : StringUtils.join(",", gernes));
      fragment.runtimeText.setText(fragment.movieDetail.year);
      List<String> countries = fragment.movieDetail.country;
      fragment.sizeText.setText(countries == null ? "" : StringUtils.join("/", countries));

      int votes = fragment.movieDetail.votes == null ? 0 : fragment.movieDetail.votes;
      // Zero or missing votes show as empty text instead of 0.
      fragment.taglineText.setText(votes == 0 ? "" : String.valueOf(votes));
      
      fragment.setRating(fragment.movieDetail.rating);
      
      List<String> subtitles = fragment.movieDetail.subtitle;
      fragment.subtitleText.setText(subtitles == null ? "" : StringUtils.join("/", subtitles));
      fragment.onLetterSelected(fragment.movieDetail.plot);
      fragment.setCastList(fragment.movieDetail.cast);
    }
  }
}
