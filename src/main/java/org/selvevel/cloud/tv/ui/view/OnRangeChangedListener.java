/*
 * Callback receiving the start index and end index of a range.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnRangeChangedListener {
    void onRangeChanged(int startIndex, int endIndex);
}
