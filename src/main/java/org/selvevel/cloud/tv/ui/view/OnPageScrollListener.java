/*
 * Callback receiving a scroll offset, its range and a userInitiated flag.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnPageScrollListener {
    void onPageScrolled(int offset, int offsetRange, boolean userInitiated);
}
