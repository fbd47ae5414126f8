/*
 * Shows the card-binding screen, backed by a TopupController. onCreate makes the controller and
 * passes it the page type, and onCreateView inflates the layout. onActivityCreated then binds both
 * the toolbar and the controller to that layout and starts loading codes. Depending on the page
 * type, back either goes through the inherited two-press exit or simply finishes the activity.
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

import org.selvevel.cloud.tv.controller.TopupController;
import org.selvevel.cloud.tv.R;

public class BindCardPasswordFragment extends ExitConfirmFragment
{
  private TopupController controller;
  /**
   * Stays 1 when no arguments are given. In that case setMode is never called, so the controller
   * keeps its own default mode.
   */
  private int fromPageType = 1;
  private View rootView;

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    bindViews(this.rootView);
    this.controller.bindViews(this.rootView);
    this.controller.loadCodes();
    TextView localTextView = (TextView)this.rootView.findViewById(R.id.welcomeuser);
    // Page type 0 hides both the toolbar and the welcome text. Every other value shows a
    // breadcrumb title and relabels the controller's confirm button.
    if (this.fromPageType == 0)
    {
      this.toolbarLayout.setVisibility(View.GONE);
      localTextView.setVisibility(View.GONE);
    }
    else
    {
      this.titleText.setText(getActivity().getResources().getString(R.string.setting) + " > " + getActivity().getResources().getString(R.string.user_center));
      this.controller.confirmButton.setText(R.string.abrogate);
    }
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only result code 2 is handled. Its returned text is written straight into the controller's
    // key input field.
    switch (paramInt2)
    {
    case 2:
      if (paramIntent != null)
      {
        String str = paramIntent.getStringExtra("edit_text_return_text");
        this.controller.keyInputView.setText(str);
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
    this.controller = new TopupController(getActivity(), new Handler());
    this.controller.registerObservers();
    if (getArguments() != null)
    {
      this.fromPageType = getArguments().getInt("from_page_type");
      if (this.controller != null)
        this.controller.setMode(this.fromPageType);
    }
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_bind_card, paramViewGroup, false);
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
    MobclickAgent.onPageEnd("BindCardPasswordFragment");
    if (this.controller != null)
      this.controller.deactivate();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("BindCardPasswordFragment");
    if (this.controller != null)
      this.controller.activate();
  }

  @Override
  public final void onBackAction()
  {
    if (this.controller != null)
      this.controller.dismissMessage();
    // Page type 0 defers to ExitConfirmFragment, which needs two presses and then ends the whole
    // process. Other types only close this activity.
    if (this.fromPageType == 0)
      super.onBackAction();
    else
      getActivity().finish();
  }
}
