/*
 * Bottom-anchored, full-screen popup for choosing an external subtitle from two lists. The left
 * list acts as a path: it starts with one local entry. When RightItemClickListener swaps the right
 * list from online subtitles to one subtitle's files, it appends that subtitle's name to the path.
 * A left click or the first file row swaps back and removes that entry. The package-visible fields
 * are state shared with those listener classes: inFileMode, both adapters, onlineSubtitles,
 * fileEntries and selectedName. The close button dismisses, and showLoading and hideLoading manage
 * a separate LoadingPopup.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.domain.FileEntry;
import org.selvevel.cloud.tv.ui.adapter.FileListAdapter;
import org.selvevel.cloud.tv.ui.adapter.SubtitleFileAdapter;
import org.selvevel.cloud.tv.ui.adapter.SubtitleListAdapter;
import org.selvevel.cloud.tv.ui.view.ChooseExternalSubtitlesView;

public final class ExternalSubtitlePopup extends PopupWindow implements View.OnClickListener {
  Activity activity;
  OnSubtitleSelectedListener callback;
  String videoUrl;
  String videoTitle;
  String extra;
  private View contentView;
  ListView leftList;
  ListView rightList;
  private TextView closeButton;
  FileListAdapter leftAdapter;
  SubtitleListAdapter rightAdapter;

  private boolean shown;

  /**
   * True while the right list shows one subtitle's files through a SubtitleFileAdapter, false
   * while it shows rightAdapter. The focus and select listeners choose their cast from it.
   */
  boolean inFileMode = false;
  /**
   * Download URL of the last chosen file. A repeat click on the same URL does nothing.
   */
  String selectedName;
  List<VidOnMeMode.OnlineSubtitleList> onlineSubtitles;
  List<VidOnMeMode.OnlineSubtitleListFileList> fileEntries;
  private LoadingPopup loadingDialog;

  AdapterView.OnItemClickListener leftItemClickListener = new LeftItemClickListener(this);
  AdapterView.OnItemClickListener rightItemClickListener = new RightItemClickListener(this);

  /**
   * Shows at most once per dismiss cycle, and only on a view with a window token. Each show resets
   * the left list to the single local entry.
   */
  public final void showAt(View view) {
    if ((!shown) && view != null && (view.getWindowToken() != null)) {
      showAtLocation(view, Gravity.BOTTOM, 0, 0);
      shown = true;
      List<FileEntry> data=new ArrayList<FileEntry>();
      FileEntry fe = new FileEntry();
      fe.name=this.activity.getResources().getString(R.string.local);
      data.add(fe);
      leftAdapter.setData(data,true);
    }
  }

  /**
   * A null list is ignored, leaving the earlier data in place.
   */
  public final void setOnlineSubtitles(List<VidOnMeMode.OnlineSubtitleList> subtitles) {
    if (subtitles != null) {
      this.onlineSubtitles = subtitles;
      rightAdapter.setData(subtitles, true);
    }
  }

  /**
   * Acts only when name equals the current selection: it sets loading to true and re-marks that
   * URL. The cast to SubtitleFileAdapter means the right list must be in file mode here.
   */
  public final void highlightSelected(String name) {
    if (this.selectedName != null && this.selectedName.equals(name)) {
    	((SubtitleFileAdapter)this.rightList.getAdapter()).setLoading(true);
    	((SubtitleFileAdapter)this.rightList.getAdapter()).setSelectedUrl(this.selectedName);
    }
  }

  public ExternalSubtitlePopup(Activity activity, String videoUrl,
      OnSubtitleSelectedListener callback, String title) {
    this.activity = activity;
    this.callback = callback;
    this.videoUrl = videoUrl;
    this.videoTitle = title;
    this.extra = null;

    // The ids for both lists and the close button are looked up inside the
    // ChooseExternalSubtitlesView built here.
    contentView = new ChooseExternalSubtitlesView(this.activity);
    leftList = (ListView)contentView.findViewById(R.id.choose_external_subtitles_list_left);
    rightList = (ListView)contentView.findViewById(R.id.choose_external_subtitles_list_right);
    closeButton = (TextView) contentView.findViewById(R.id.add_local_source_second_button);

    setFocusable(true);
    setBackgroundDrawable(new BitmapDrawable(this.activity.getResources()));
    setOutsideTouchable(true);
    setContentView(contentView);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setAnimationStyle(R.style.Popupwindow_anim_style);
    leftList.setOnItemClickListener(leftItemClickListener);
    rightList.setOnItemClickListener(rightItemClickListener);
    closeButton.setOnClickListener(this);
    // Adapters are created after the listeners are attached. The listeners read popup fields only
    // when events arrive, so this order does not matter.
    leftAdapter=new FileListAdapter(this.activity);
    rightAdapter=new SubtitleListAdapter(this.activity);
    leftList.setAdapter(leftAdapter);
    rightList.setAdapter(rightAdapter);
    leftList.setOnFocusChangeListener(new LeftListFocusListener(this));
    rightList.setOnFocusChangeListener(new RightListFocusListener(this));
    leftList.setOnItemSelectedListener(new LeftListSelectListener(this));
    rightList.setOnItemSelectedListener(new RightListSelectListener(this));

  }
  /**
   * Clears shown so that a later showAt can display the popup again.
   */
  @Override public final void dismiss() {
    super.dismiss();
    shown = false;
  }

  @Override public final void onClick(View v) {
    dismiss();
  }

  /**
   * Creates a fresh LoadingPopup on each call, replacing the reference to any earlier one.
   */
  public final void showLoading() {
    if (activity != null && !activity.isFinishing()) {
      loadingDialog = new LoadingPopup(this.activity);
      loadingDialog.show();
    }
  }

  /**
   * Does nothing before showLoading has created a dialog, or when the activity is null or
   * finishing.
   */
  public final void hideLoading() {
    if (loadingDialog != null && activity != null && !activity.isFinishing()) {
      loadingDialog.dismiss();
    }
  }
}
