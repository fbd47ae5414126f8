/*
 * Callbacks for showing, hiding and releasing a controller.
 */
package org.selvevel.cloud.tv.controller;

public interface ControllerListener {
	public void show();

	public void hide();

	public void release();
}
