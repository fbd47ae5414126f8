package org.selvevel.cloud.tv.controller;

/**
 * What the first side menu's items ask of the screen: refresh the pages, search, reset the
 * filter, or open the second menu for a menu type.
 */
public interface ControllerCallbacks {
    void onRefreshSelected();

    void onSubMenuSelected(int menuType);

    void onSearchSelected();

    void onResetSelected();
}
