/*
 * Callback with no arguments for signalling that an action happened.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnActionListener {
    public abstract void onAction();
}
