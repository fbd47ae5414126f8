/*
 * InputPopup callback that writes the entered text into its EditDialog's value field.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class TitleCallbackTwo implements InputListener{
  private final EditDialog owner;

  TitleCallbackTwo(EditDialog owner) {
    this.owner = owner;
  }

  @Override public final void onTextEntered(String text) {
    this.owner.valueView.setText(text);
  }
}
