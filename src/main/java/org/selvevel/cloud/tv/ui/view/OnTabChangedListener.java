package org.selvevel.cloud.tv.ui.view;

public interface OnTabChangedListener {
    /**
     * Called with the index of the tab that was clicked or focused.
     */
    public abstract void onTabChanged(int index);
}
