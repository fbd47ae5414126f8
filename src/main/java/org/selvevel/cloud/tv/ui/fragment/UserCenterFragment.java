/*
 * Shows the user-center screen through a UserCenterController. When a screen it opened returns, it
 * refreshes the user info and shows a success message. The page type from the arguments picks the
 * layout and the back behaviour. The "show.loading" intent extra tells the controller whether to
 * wait for the server. The controller binds its views in onCreateView, while the toolbar is bound
 * in onActivityCreated.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.controller.UserCenterController;
import org.selvevel.cloud.tv.R;

public class UserCenterFragment extends ExitConfirmFragment
{
  private Bundle arguments;
  private UserCenterController controller;
  private int fromPageType = 1;
  private View rootView;
  /**
   * Read only when arguments exist; otherwise it stays false.
   */
  private boolean showLoading = false;

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    bindViews(this.rootView);
    // Only page type 1 shows a breadcrumb; every other type hides the toolbar.
    if (1 == this.fromPageType)
    {
      TextView localTextView = this.titleText;
      String str = getActivity().getResources().getString(R.string.setting) + " > " + getActivity().getResources().getString(R.string.user_center);
      localTextView.setText(str);
    }
    else
    {
      this.toolbarLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Result code 2 always refreshes the user info. The "intent_key" extra then picks the message:
    // 0 for login, 1 for bind, 3 for recharge. A missing key, read as -1, or any other value shows
    // no message.
    switch (paramInt2)
    {
    case 2:
      if (this.controller != null)
      {
        this.controller.refreshUserInfo();
        if (paramIntent != null)
          switch (paramIntent.getIntExtra("intent_key", -1))
          {
          case 0:
            this.controller.showMessage(R.string.login_successfully);
            break;
          case 1:
            this.controller.showMessage(R.string.bind_successfully);
            break;
          case 3:
            this.controller.showMessage(R.string.recharge_successfully);
            break;
          default:
            break;
          }
      }
      break;
    default:
      break;
    }
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.controller = new UserCenterController(getActivity(), new Handler());
    this.controller.registerObservers();
    this.arguments = getArguments();
    if (this.arguments != null)
    {
      this.fromPageType = this.arguments.getInt("from_page_type");
      if (getActivity().getIntent() != null)
        this.showLoading = getActivity().getIntent().getBooleanExtra("show.loading", false);
    }
    if (this.controller != null)
      this.controller.setMode(this.fromPageType);
    if (this.controller != null)
      this.controller.setWaitingForServer(this.showLoading);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_user_center, paramViewGroup, false);
    if (this.controller != null)
      this.controller.bindViews(this.rootView);
    return this.rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.controller != null)
      this.controller.unregisterObservers();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("UserCenterFragment");
    if (this.controller != null)
      this.controller.deactivate();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("UserCenterFragment");
    if (this.controller != null)
      this.controller.activate();
  }

  @Override
  public final void onBackAction()
  {
    if (this.controller != null)
      this.controller.dismissMessage();
    // Type 0 goes through ExitConfirmFragment's two-press process exit; other types just finish
    // this activity.
    if (this.fromPageType == 0)
      super.onBackAction();
    else
      getActivity().finish();
  }
}
