package org.selvevel.cloud.tv.ui.view.wheel;

/**
 * Told which row of a wheel was clicked: by the confirm key, a touch, or the owner's clickItem.
 */
public interface WheelSelectListener {
	void onItemSelected(int position);
}
