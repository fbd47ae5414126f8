package org.selvevel.cloud.tv.controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.b.DisplayImageOptions;
import com.a.a.b.ImageLoader;
import com.a.a.b.a.ImageScaleType;

import org.selvevel.cloud.tv.ui.view.MyHorizontalScrollView;
import org.selvevel.usercenter.JNIRenterixUtils;
import org.selvevel.usercenter.LoginSubjectImpl;
import org.selvevel.usercenter.Observer;
import renterix.me.model.MediaSource;
import renterix.me.vms.lib.util.AppLogger;
import renterix.me.vms.lib.util.ServerManager;

/**
 * Abstract home screen controller. The click, focus and Observer callbacks are not implemented
 * here, so a concrete subclass must supply them unless AbstractController does.
 */
public abstract class HomeController extends AbstractController implements
		View.OnClickListener, View.OnFocusChangeListener, Observer {

	/******************* common *********************/
	protected LinearLayout mainContainer;	// 首页大容器

	protected LinearLayout recentlyAddedContainer;
	protected LinearLayout historyContainer;

	protected MyHorizontalScrollView horizontalScroller;	// 首页滑动容器

	/** 首页四大栏目主布局*/
	protected RelativeLayout mediaLibraryPanel;
	/**
	 * Each of the four sections (media library, recently added, history, composite) has a panel,
	 * title item, icon, image and title text, always declared in that order.
	 */
	protected RelativeLayout recentlyAddedPanel;
	protected RelativeLayout historyPanel;
	protected RelativeLayout compositePanel;

	/** 首页四大栏目标题主布局 */
	protected RelativeLayout mediaLibraryItem; 
	protected RelativeLayout recentlyAddedItem;	
	protected RelativeLayout historyItem;
	protected RelativeLayout compositeItem;
	
	/** 四大版块ICON*/
	protected ImageView mediaLibraryIcon;	
	protected ImageView recentlyAddedIcon;
	protected ImageView historyIcon;
	protected ImageView compositeIcon;

	/** 首页四大栏目押图 */
	protected ImageView mediaLibraryImage; 
	protected ImageView recentlyAddedImage;
	protected ImageView historyImage;
	protected ImageView compositeImage;

	/** 首页小标题*/
	protected TextView mediaLibraryTitle;	
	protected TextView recentlyAddedTitle;
	protected TextView historyTitle;
	protected TextView compositeTitle;

	/**
	 * Only three sections get a content container; composite has none here.
	 */
	protected RelativeLayout mediaLibraryContent;	// 媒体库内容容器
	protected RelativeLayout recentlyAddedContent;	// 最近添加内容容器
	protected RelativeLayout historyContent;		// 最近观看内容容器

	protected ImageOptionsHolder unusedHolderPlaceholder;
}
