package org.selvevel.cloud.tv.ui.dialog;

/**
 * Listener for TipPopup.showWithCallback. onDismiss also runs after onConfirm.
 */
public interface PopupCallback {

	/**
	 * Called when the popup is dismissed.
	 */
	public void onDismiss();

	/**
	 * Called when the confirm button is clicked.
	 */
	public void onConfirm();
}
