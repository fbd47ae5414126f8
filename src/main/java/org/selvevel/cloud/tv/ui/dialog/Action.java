/*
 * Declares a single no-argument callback, onAction, for code to run as an action.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface Action {

  public void onAction();
}
