package org.selvevel.cloud.tv.controller;

/**
 * Listener of the third side menu: reload when it closes, so the second menu takes over again.
 */
public interface Reloadable {
    void reload();
}
