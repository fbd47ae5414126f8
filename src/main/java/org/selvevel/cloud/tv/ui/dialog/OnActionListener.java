/*
 * A single-method callback for an action that takes no arguments and returns nothing.
 */
package org.selvevel.cloud.tv.ui.dialog;

public abstract interface OnActionListener {
	public abstract void onAction();
}
