/*
 * Runnable that calls hide on its PlayErrorDialog when run. The second constructor ignores its
 * byte argument and delegates to the first.
 */
package org.selvevel.cloud.tv.ui.dialog;

final class DismissRunnable implements Runnable {
  private final PlayErrorDialog owner;

  DismissRunnable(PlayErrorDialog owner) {
    this.owner = owner;
  }

  // Package-visible entry point to the constructor above.
  DismissRunnable(PlayErrorDialog owner, byte unused) {
    this(owner);
  }

  @Override public final void run() {
    owner.hide();
  }
}
