/*
 * Timer task that clears the fragment's exitPending flag after the delay, so the next back press
 * only shows the hint again.
 */
package org.selvevel.cloud.tv.ui.fragment;

import java.util.TimerTask;

final class ExitResetTask extends TimerTask
{
  final ExitConfirmFragment fragment;

  ExitResetTask(ExitConfirmFragment paramExitConfirmFragment)
  {
    this.fragment = paramExitConfirmFragment;
  }

  @Override
  public final void run()
  {
    this.fragment.exitPending = false;
  }
}
