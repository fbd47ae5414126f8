/*
 * Click handler for ToolbarFragment's left button. It closes the host activity through
 * finishActivity, not through onBackAction.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;

final class ToolbarClickListener
  implements View.OnClickListener
{
  final ToolbarFragment fragment;

  ToolbarClickListener(ToolbarFragment paramToolbarFragment)
  {
    this.fragment = paramToolbarFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.fragment.finishActivity();
  }
}
