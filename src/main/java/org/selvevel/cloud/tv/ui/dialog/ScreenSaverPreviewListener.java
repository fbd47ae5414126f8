/*
 * Callbacks for the picked wheel position; ScreenSaverTimeWheelListener calls onConfirm first and
 * then onPreview.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface ScreenSaverPreviewListener {
	
	public void onPreview(int position);
	public void onConfirm(int position);
}
