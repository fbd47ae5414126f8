package org.selvevel.cloud.tv.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ButtonBarFragment extends BaseFragment
{
  private View.OnClickListener clickListener = new ButtonBarClickListener(this);
  protected TextView subtitleView;
  protected TextView titleView;

  public final void bindViews(View paramView)
  {
    Button localButton = (Button)paramView.findViewById(2131362103);
    localButton.setOnClickListener(this.clickListener);
    this.subtitleView = ((TextView)paramView.findViewById(2131362104));
    this.titleView = ((TextView)paramView.findViewById(2131362105));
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
