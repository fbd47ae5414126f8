package org.selvevel.cloud.tv.ui.dialog;

/**
 * Single-method callback for a user action; it takes no arguments and returns nothing.
 */
public interface ActionCallback {

	/**
	 * Called to perform the action.
	 */
	public void onAction();
}
