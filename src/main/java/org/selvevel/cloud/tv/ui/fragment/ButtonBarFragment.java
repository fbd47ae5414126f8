/*
 * Base for screens with a back-button bar. bindViews makes the back button close the activity and
 * exposes the title and subtitle views to subclasses.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import org.selvevel.cloud.tv.R;

public abstract class ButtonBarFragment extends BaseFragment
{
  private View.OnClickListener clickListener = new ButtonBarClickListener(this);
  protected TextView subtitleView;
  protected TextView titleView;

  public final void bindViews(View paramView)
  {
    // The layout passed in must contain btnBack; otherwise findViewById returns null and the
    // listener call fails.
    Button localButton = (Button)paramView.findViewById(R.id.btnBack);
    localButton.setOnClickListener(this.clickListener);
    this.subtitleView = ((TextView)paramView.findViewById(R.id.tvTypeName));
    this.titleView = ((TextView)paramView.findViewById(R.id.tvTitle));
    // Directional-key focus skips the back button.
    localButton.setFocusable(false);
  }

  public final void finishActivity()
  {
    getActivity().finish();
  }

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
