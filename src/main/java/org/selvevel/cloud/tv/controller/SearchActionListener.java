package org.selvevel.cloud.tv.controller;

/**
 * Listener of the second side menu: onReset when it closes, onConfirm when a filter entry opens
 * the third menu.
 */
public interface SearchActionListener {
    void onReset();

    void onConfirm();
}
