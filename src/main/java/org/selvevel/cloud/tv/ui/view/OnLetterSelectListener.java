/*
 * Callback receiving the letter string chosen on a letter keyboard.
 */
package org.selvevel.cloud.tv.ui.view;

public interface OnLetterSelectListener {
    public void onLetterSelected(String letter);
}
