/*
 * Receives the name, value and checked flag once EditDialog's confirm validation passes.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface OnConfirmListener {
	public abstract void onConfirm(String name, String Value, boolean checked);
}
