package org.selvevel.cloud.tv.ui.view;

/**
 * Told by FilterServiceView when D-pad focus moves between its panels, with the key that moved
 * it.
 */
public interface FilterListener {
	void onNavigate(int keyCode);
}
