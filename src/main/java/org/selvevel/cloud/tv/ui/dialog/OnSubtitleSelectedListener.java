/*
 * Receives the chosen subtitle file's name and download URL, plus the popup's video details.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnSubtitleSelectedListener {

  public abstract void onSubtitleSelected(String subtitleName, String path, String videoUrl,String videoTitle,String extra);
}
