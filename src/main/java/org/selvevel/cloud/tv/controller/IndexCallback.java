/*
 * Callback that reports a selection as a position index.
 */
package org.selvevel.cloud.tv.controller;

public interface IndexCallback {
	public void onIndexSelected(int index);
}
