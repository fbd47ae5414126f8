/*
 * Base for screens with a title toolbar. bindViews finds the toolbar, its left button and its
 * title, and makes the button close the activity. Subclasses must call bindViews before touching
 * those fields, and each subclass defines its own onBackAction.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;

public abstract class ToolbarFragment extends BaseFragment
{
  /**
   * Null until bindViews runs, as are toolbarLayout and titleText.
   */
  protected Button actionButton;
  private View.OnClickListener clickListener = new ToolbarClickListener(this);
  protected RelativeLayout toolbarLayout;
  protected TextView titleText;

  public final void bindViews(View paramView)
  {
    this.toolbarLayout = ((RelativeLayout)paramView.findViewById(R.id.title_layout));
    this.actionButton = ((Button)paramView.findViewById(R.id.left));
    this.actionButton.setOnClickListener(this.clickListener);
    this.titleText = ((TextView)paramView.findViewById(R.id.tv_title));
    // Directional-key focus skips the toolbar button.
    this.actionButton.setFocusable(false);
  }

  public void finishActivity()
  {
    getActivity().finish();
  }

  public abstract void onBackAction();

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }
}
