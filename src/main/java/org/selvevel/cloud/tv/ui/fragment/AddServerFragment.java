/*
 * Hosts the add-server screen. The page type from the arguments chooses between a toolbar with a
 * breadcrumb title and a bare layout. Views, keyboard results and pause, resume and destroy events
 * are handed to a ServerAddressFragment controller. Order matters: onCreate makes the controller,
 * onCreateView inflates the layout, and onActivityCreated binds the toolbar and the controller to
 * that layout.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.selvevel.cloud.tv.controller.ServerAddressFragment;
import org.selvevel.cloud.tv.R;

public class AddServerFragment extends ToolbarFragment
{
  private ServerAddressFragment controller;
  /**
   * Page type read from the "from_page_type" argument. 1 shows the toolbar breadcrumb and any
   * other value hides the toolbar. It stays 1 when the fragment has no arguments.
   */
  private int fromPageType = 1;
  private TextView contentView;
  private View rootView;

  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Must run first, because it fills toolbarLayout and titleText, which both branches below use.
    bindViews(this.rootView);
    if (this.fromPageType != 1)
    {
      this.toolbarLayout.setVisibility(View.GONE);
      // This cast only holds while tvLoginTitle sits directly in a LinearLayout. Once the toolbar
      // is gone, the title is pushed down by the login_page_pading_top dimension.
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
      localLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.login_page_pading_top);
      this.contentView.setLayoutParams(localLayoutParams);
    }
    else if (this.fromPageType == 1)
    {
      TextView localTextView = this.titleText;
      String str = getActivity().getResources().getString(R.string.setting) + " > " + getActivity().getResources().getString(R.string.resource_server) + " > " + getActivity().getResources().getString(R.string.add_source_server);
      localTextView.setText(str);
    }
    this.controller.initViews(this.rootView);
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Branches on the result code, not the request code. Both handled codes carry the typed text
    // in the "edit_text_return_text" extra, and a null intent is ignored.
    switch (paramInt2)
    {
    case 0:
      if (paramIntent != null)
      {
        String str = paramIntent.getStringExtra("edit_text_return_text");
        this.controller.onLetterSelected(str);
      }
      break;
    case 1:
      if (paramIntent != null)
      {
        String str = paramIntent.getStringExtra("edit_text_return_text");
        this.controller.parseFormatVersion(str);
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
    setHasOptionsMenu(true);
    if (getArguments() != null)
      this.fromPageType = getArguments().getInt("from_page_type");
    this.controller = new ServerAddressFragment(getActivity(), new Handler());
    this.controller.registerEventBus();
    this.controller.setState(this.fromPageType);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_add_server, paramViewGroup, false);
    this.contentView = ((TextView)this.rootView.findViewById(R.id.tvLoginTitle));
    return this.rootView;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    if (this.controller != null)
      this.controller.unregisterEventBus();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("AddServerFragment");
    if (this.controller != null)
      this.controller.deactivate();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("AddServerFragment");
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
