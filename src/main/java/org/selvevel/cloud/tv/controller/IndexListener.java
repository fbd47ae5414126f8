/*
 * Callback for a change of the selected index.
 */
package org.selvevel.cloud.tv.controller;

public interface IndexListener {
	public void onIndexChanged(int index);
}
