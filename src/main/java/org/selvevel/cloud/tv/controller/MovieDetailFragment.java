/*
 * Controls the detail screen for a single movie. loadFromIntent reads the file, name, meta, poster
 * and file id from the starting intent, shows what it can at once, and requests the full detail.
 * MovieDetailCallback writes that detail back into the package-visible fields. The play, other and
 * share clicks use the detail to start playback or open the other-title dialog. They show a server
 * message while the detail has not arrived.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

import jsonrpc.api.call.model.VideoModel;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.AppPrefs;
import org.selvevel.cloud.tv.ui.dialog.MovieOtherTileDialog;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.MovieCallback;
import renterix.me.vms.lib.command.VmsRequests;
import renterix.me.vms.lib.exception.ApiException;
import renterix.me.vms.lib.util.MediaUtils;

public final class MovieDetailFragment extends DetailsBaseController
    implements View.OnClickListener {
  /**
   * These hold the values from the intent, so the detail callback can tell which parts still need
   * filling from the server result.
   */
  String movieName;
  String movieMeta;
  String thumbnailUrl;
  VideoModel.MovieDetail movieDetail;
  /**
   * Created once in the constructor and passed to the detail request.
   */
  AsyncLoadTask<VideoModel.MovieDetail> detailCallback;
  private MovieCallback requestManager;

  public MovieDetailFragment(FragmentActivity activity, Handler handler) {
    super(activity, handler);
    detailCallback = new MovieDetailCallback(this);
    requestManager = VmsRequests.getInstance(this.activity.getApplicationContext(), this);
  }

  // --- Discrete method methods ---

  public final void loadFromIntent() {
    Intent i = activity.getIntent();
    if (i != null) {
      final String movie_file = i.getStringExtra("movie_file");
      movieName = i.getStringExtra("movie_name");
      
      movieMeta = i.getStringExtra("movie_meta");
      // Runs before the meta check, so addIconView reads movieMeta exactly as it was just read
      // from the intent, which may be null.
      addIconView(movie_file);
      if (!TextUtils.isEmpty(movieMeta)) {
        setFileFormatIcons(movieMeta);
        checkMkuVersion(movieMeta);
      }

      thumbnailUrl = i.getStringExtra("movie_thumnail");
      if (!TextUtils.isEmpty(thumbnailUrl)) {
        String backgroundUri = jsonrpc.api.util.ImageUrls.getImageUrl(thumbnailUrl);
        ImageLoader.getInstance().displayImage(backgroundUri, backgroundImage, imageOptions);
      }
      // Sends -1 as the id when the intent carries no file id.
      final int idfile = i.getIntExtra("movie_idfile", -1);

      requestManager.getVmsMovieDetail(detailCallback, idfile);
      if(movie_file.startsWith("smb://")){
        Uri mUri = Uri.parse(movie_file);        
        String path = mUri.getEncodedPath();
        String ip = mUri.getHost();
        studioText.setText("smb://" + ip + path);
      }else{
        studioText.setText(movie_file);
      }
    }
  }

  /**
   * For a non-local file, it relabels the share button, shows play only for the mkubluray or
   * mkudvd formats, and hides download. When play is hidden, it moves focus to share and makes up
   * and down focus stay on it. For a local file, the buttons keep their state.
   */
  final void addIconView(String file) {
    String fileFormat = parseFileFormat(movieMeta);
    boolean isMku = "mkubluray".equals(fileFormat) || "mkudvd".equals(fileFormat);
    boolean isLocal = MediaUtils.isLocalFile(file);
    if (!isLocal) {
      shareButton.setText(activity.getResources().getString(R.string.share));
      playButton.setVisibility(isMku ? View.VISIBLE : View.GONE);
      downloadButton.setVisibility(View.INVISIBLE);
      if (!isMku) {
        shareButton.setFocusable(true);
        shareButton.requestFocus();
        shareButton.setNextFocusDownId(R.id.details_share_button);
        shareButton.setNextFocusUpId(R.id.details_share_button);
      }
    }

  }

  // --- Callback methods ---

  public static void doNothingStatic() {}

  @Override
  public void onRequestError(Exception e, String method) {
    // Only failures of the detail request are handled. API and JSON-RPC errors show the
    // disconnected message, and I/O errors ask the user to check the server.
    if ("getVmsMovieDetail".equals(method)) {
      if (e instanceof ApiException) {
        showMessage(R.string.vms_server_disconnected);
      } else if (e instanceof jsonrpc.api.exception.JsonRpcException) {
        showMessage(R.string.vms_server_disconnected);
      } else if (e instanceof IOException) {
        showMessage(R.string.vms_please_check_vms_server);
      }
    }
  }

  // --- Protocol methods ---

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.play_button:
        // Player type 1 blocks playback and shows a message. When needMkuUpgrade is true, the
        // click does nothing.
        if (AppPrefs.getInt("player_type", 0) == 1) {
          showMessage(R.string.tv_not_support_vmc);
        } else if (!needMkuUpgrade) {
          if (movieDetail != null) {
            String movieFile = movieDetail.file;
            String movieTitle = movieDetail.title;
            String format = parseVideoResolution(movieDetail.meta);
            // Starts playback with 0 as the third argument, using the server title or else the
            // intent name, and the resolution parsed from meta.
            startPlay(movieFile, TextUtils.isEmpty(movieTitle) ? movieName : movieTitle, 0, format, movieDetail.poster, movieDetail.fanart);
          } else {
            showMessage(R.string.vms_please_check_vms_server);
          }
        }
        break;

      case R.id.other_button:
        if (movieDetail != null) {
          Intent intent = new Intent(activity, MovieOtherTileDialog.class);
          intent.putExtra("movie_file", movieDetail.file);
          intent.putExtra("vidoe.resolution", parseVideoResolution(movieDetail.meta));
          intent.putExtra("movie_name", movieDetail.title);
          intent.putExtra("movie_thumnail", movieDetail.poster);
          // The dialog gets the file, resolution, title and poster, and is started for a result
          // with request code 0.
          activity.startActivityForResult(intent, 0);

        } else {
          showMessage(R.string.vms_please_check_vms_server);
        }
        break;

      case R.id.details_share_button:
        if (movieDetail != null) {
          String movieFile = movieDetail.file;
          String movieTitle = movieDetail.title;
          String format = parseVideoResolution(movieDetail.meta);
          // Same as play, but with 1 as the third argument and without the player type or upgrade
          // checks.
          startPlay(movieFile, TextUtils.isEmpty(movieTitle) ? movieName : movieTitle, 1, format, movieDetail.poster,movieDetail.fanart);
        } else {
          showMessage(R.string.vms_please_check_vms_server);
        }
        break;
    }
  }

  @Override
  public void activate() {
    super.activate();
  }

  @Override
  public void deactivate() {
    super.deactivate();
  }

  public static void doNothingStaticAlt() {}

  @Override
  public void releaseImages() {
    super.releaseImages();
  }
}
