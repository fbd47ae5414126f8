package org.selvevel.cloud.tv.controller;

/**
 * Lifecycle signals a controller reports: shown, load progress, hidden and destroyed.
 */
public interface ControllerCallbacks {
    void onShow();

    void onProgress(int percent);

    void onHide();

    void onDestroy2();
}
