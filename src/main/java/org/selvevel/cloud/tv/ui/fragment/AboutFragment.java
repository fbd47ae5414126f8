/*
 * About screen under the settings toolbar that shows the app version, a logo chosen by locale and
 * two buttons that open web pages. onActivityCreated binds and fills the views from the layout
 * that onCreateView inflated. onResume sets the link labels, onClick fires VIEW intents, and
 * onDestroy frees the logo bitmap. onResume and onPause bracket the page in analytics under the
 * name AboutFragment.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.util.BitmapUtils;

public class AboutFragment extends ToolbarFragment
  implements View.OnClickListener
{
  private View rootView;
  private TextView versionText;
  private Button websiteButton;
  private Button forumButton;
  private ImageView logoView;
  /**
   * Bitmap decoded for the logo. This fragment owns it and recycles it in onDestroy.
   */
  private Bitmap logoBitmap ;
  
  @Override
  public void onCreate(Bundle savedState)
  {
    super.onCreate(savedState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onActivityCreated(Bundle savedState)
  {
    super.onActivityCreated(savedState);
    // rootView comes from onCreateView, which runs before this method, so the toolbar and the
    // lookups below can use it.
    bindViews(rootView);
    titleText.setText(getActivity().getResources().getString(R.string.menu_settings) + " > " + getActivity().getResources().getString(R.string.menu_about));
    this.websiteButton = ((Button)this.rootView.findViewById(R.id.website_link));
    this.websiteButton.setOnClickListener(this);
    this.forumButton = ((Button)this.rootView.findViewById(R.id.forum_link));
    this.forumButton.setOnClickListener(this);
    this.versionText = ((TextView)this.rootView.findViewById(R.id.app_version));
    this.logoView = ((ImageView)this.rootView.findViewById(R.id.logo));
    
    PackageManager pm = rootView.getContext().getPackageManager();
    try {
    	String currentVer = pm.getPackageInfo(rootView.getContext().getPackageName(), 0).versionName;
    	// Underscores in the version name become spaces, so "2.1_beta" shows as "2.1 beta". The
    	// prefix and version are appended to any text the label already has. If the package lookup
    	// fails, the label keeps that text.
    	currentVer = currentVer.replace("_", " ");
    	String versionPre = getString(R.string.about_version);
    	versionText.append(versionPre + ": ");
    	versionText.append(currentVer);
    } catch (PackageManager.NameNotFoundException e) {
    	e.printStackTrace();
    }
    
    Locale currentLocale = getResources().getConfiguration().locale;
    // The key joins language and country, so only a zh_CN locale gets the China logo. zh_TW, or
    // plain zh giving "zh_", gets the default one.
    String currentLanguage = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
    if ("zh_CN".equals(currentLanguage) ) {
    	logoBitmap = BitmapUtils.loadBitmap(getActivity(), R.drawable.logo_vms_cn);
    	logoView.setImageBitmap(logoBitmap);
    }else{
    	logoBitmap = BitmapUtils.loadBitmap(getActivity(), R.drawable.logo_vms);
    	logoView.setImageBitmap(logoBitmap);
    }
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.pref_about, paramViewGroup, false);
    return this.rootView;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("AboutFragment");
    // The button labels are set on every resume and override the layout text. The null checks skip
    // this if the views were never bound.
    if (this.websiteButton != null) {
    	this.websiteButton.setText(" http://mediaapp.example");
    }
    if (this.forumButton != null) {
    	this.forumButton.setText(" http://forum.mediaapp.example");
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("AboutFragment");
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // The bitmap is recycled only while still live, and the field is cleared so a later call skips
    // it.
    if (logoBitmap != null && !logoBitmap.isRecycled()) {
      logoBitmap.recycle();
      logoBitmap = null;
    }
  }

  @Override
  public void onClick(View paramView)
  {
    // Each link starts a VIEW intent for its page. Any exception, such as no activity being able
    // to handle the intent, is swallowed silently.
    if (paramView.getId() == R.id.website_link)
      try
      {
        Intent localIntent2 = new Intent("android.intent.action.VIEW");
        localIntent2.addCategory("android.intent.category.DEFAULT");
        localIntent2.setData(Uri.parse("http://mediaapp.example/?from=about1a"));
        getActivity().startActivity(localIntent2);
      }
      catch (Exception localException1)
      {
      }
    else if (paramView.getId() == R.id.forum_link)
      try
      {
        Intent localIntent1 = new Intent("android.intent.action.VIEW");
        localIntent1.addCategory("android.intent.category.DEFAULT");
        localIntent1.setData(Uri.parse("http://forum.mediaapp.example/?from=about2a"));
        getActivity().startActivity(localIntent1);
      }
      catch (Exception localException2)
      {
      }
  }

@Override
public final void onBackAction() {
	getActivity().finish();
} 
}
