/*
 * Callback receiving an int array of positions with a separate length value.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnPositionsChangedListener {
    void onPositionsChanged(int[] positions, int length);
}
