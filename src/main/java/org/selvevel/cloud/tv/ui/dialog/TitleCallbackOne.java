/*
 * InputPopup callback that writes the entered text into its EditDialog's name field.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class TitleCallbackOne implements InputListener {

  private final EditDialog owner;

  TitleCallbackOne(EditDialog owner) {
    this.owner = owner;
  }

  @Override public final void onTextEntered(String text) {
    this.owner.nameView.setText(text);
  }
}
