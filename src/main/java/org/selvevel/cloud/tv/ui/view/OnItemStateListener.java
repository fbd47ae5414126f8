/*
 * Callback reporting an item index, a state code and a boolean flag.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnItemStateListener {
    public abstract void onItemStateChanged(int index, int state, boolean status);
}
