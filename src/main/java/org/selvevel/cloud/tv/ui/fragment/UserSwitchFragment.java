/*
 * Shows the switch-user screen through a UserListController. The page type from the arguments
 * picks the title bar and the controller mode. Text typed on another screen comes back as result
 * code 4 and is passed to the controller. Back dismisses the controller's message and closes the
 * activity.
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

import org.selvevel.cloud.tv.controller.UserListController;
import org.selvevel.cloud.tv.R;

public class UserSwitchFragment extends ToolbarFragment
{
  private Bundle arguments;
  private UserListController controller;
  private int fromPageType = 1;
  /**
   * Last text returned with result code 4. It keeps its value between results.
   */
  private String returnedText;
  private View rootView;

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    bindViews(this.rootView);
    // Types 1 and 4 show the three-part breadcrumb, and type 0 hides the toolbar. Any other type
    // leaves the toolbar visible with its title untouched.
    if ((1 == this.fromPageType) || (4 == this.fromPageType))
    {
      TextView localTextView = this.titleText;
      String str = getActivity().getResources().getString(R.string.setting) + " > " + getActivity().getResources().getString(R.string.user_center) + " > " + getActivity().getResources().getString(R.string.switch_user);
      localTextView.setText(str);
    }
    else if (0 == this.fromPageType)
    {
      this.toolbarLayout.setVisibility(View.GONE);
    }
    this.controller.bindViews(this.rootView);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Here super runs before the result is handled, the reverse of the order in the other
    // fragments.
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    switch (paramInt2)
    {
    case 4:
      // With a null intent the field is not cleared, so the previous text is passed to
      // onLetterSelected again. Before any result, that text is null.
      if (paramIntent != null)
        this.returnedText = paramIntent.getStringExtra("edit_text_return_text");
      if (this.controller != null)
        this.controller.onLetterSelected(this.returnedText);
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setHasOptionsMenu(true);
    this.controller = new UserListController(getActivity(), new Handler());
    this.controller.registerObservers();
    this.arguments = getArguments();
    if (this.arguments != null)
    {
      this.fromPageType = this.arguments.getInt("from_page_type");
      // Without arguments, setMode is never called, so the controller keeps its own default while
      // fromPageType stays 1.
      if (this.controller != null)
        this.controller.setMode(this.fromPageType);
    }
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_user_switch, paramViewGroup, false);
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
    MobclickAgent.onPageEnd("UserSwitchFragment");
    if (this.controller != null)
      this.controller.deactivate();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("UserSwitchFragment");
    if (this.controller != null)
      this.controller.activate();
  }

  @Override
  public final void onBackAction()
  {
    if (this.controller != null)
      this.controller.dismissMessage();
    getActivity().finish();
  }
}
