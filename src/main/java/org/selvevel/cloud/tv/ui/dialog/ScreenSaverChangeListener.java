/*
 * Callback that ScreenSaverTimeWheelListener calls with the picked wheel position.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface ScreenSaverChangeListener {
	
	public void onChange(int position);
}
