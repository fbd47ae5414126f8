/*
 * Click handler that closes the host activity through ButtonBarFragment.finishActivity.
 * ButtonBarFragment attaches it to its back button.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;

final class ButtonBarClickListener
  implements View.OnClickListener
{
  final ButtonBarFragment fragment;

  ButtonBarClickListener(ButtonBarFragment paramButtonBarFragment)
  {
    this.fragment = paramButtonBarFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.finishActivity();
  }
}
