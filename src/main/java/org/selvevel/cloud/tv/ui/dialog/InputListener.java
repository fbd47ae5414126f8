/*
 * Callback that receives the text confirmed in an InputPopup.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface InputListener {
	void onTextEntered(String paramString);
}
