/*
 * Settings screen showing a grid of items from the array_setting string array, with a zoom
 * highlight on the focused item. onActivityCreated binds the views, fills the adapter and wires
 * three listener classes. Those listeners share the package-visible gridView and focusedView
 * fields with this fragment. clearFocus and focusView swap the highlight and the animation on the
 * item's SettingViewHolder.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.event.Lists;
import org.selvevel.cloud.tv.ui.adapter.SettingAdapter;
import org.selvevel.cloud.tv.ui.adapter.SettingViewHolder;
import org.selvevel.cloud.tv.ui.view.ItemZoomGridView;
import org.selvevel.usercenter.JNIRenterixUtils;

public class SettingFragment extends ToolbarFragment{

	/**
	 * Package-visible so that the focus, selection and click listeners can read the selected
	 * child.
	 */
	ItemZoomGridView gridView;
	private SettingAdapter adapter;
	private View rootView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {		
		rootView = inflater.inflate(R.layout.activity_setting, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews(rootView);
		titleText.setText(getActivity().getResources().getString(R.string.txt_settings));
		gridView = (ItemZoomGridView) rootView.findViewById(R.id.gridView_setting_id);
		gridView.setType(ItemZoomGridView.TYPE_4);
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		adapter = new SettingAdapter(getActivity());
		gridView.requestFocus();
		// The order of items in this array must match the position switch in
		// SettingItemClickListener.
		ArrayList<String> settingshow = Lists.newArrayList(getActivity().getResources().getStringArray(R.array.array_setting));
		adapter.setItems(settingshow,false);
		gridView.setAdapter(adapter);
		
		gridView.setOnFocusChangeListener(new SettingFocusListener(this));
		gridView.setOnItemSelectedListener(new SettingItemSelectedListener(this));
		gridView.setOnItemClickListener(new SettingItemClickListener(this));				
	}

	/**
	 * The item now highlighted, or null. clearFocus expects it to be non-null, and callers reset
	 * it to null themselves.
	 */
	protected View focusedView;

	/**
	 * Hides the highlight and plays the un-magnify animation on the focused view's holder;
	 * focusedView is left set.
	 */
	protected final void clearFocus() {
		SettingViewHolder holder = ((SettingViewHolder) focusedView.getTag());
		holder.highlightView.setVisibility(View.GONE);
		holder.contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_focus_magnify_no));
	}

	protected final void focusView(View view) {
		// The view's tag must be a SettingViewHolder, or the cast fails.
		SettingViewHolder holder = ((SettingViewHolder) view.getTag());
		holder.highlightView.setVisibility(View.VISIBLE);
		holder.contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_focus_magnify_0));
		focusedView = view;		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingFragment");
		
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingFragment");
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	} 	
	/**
	 * Returns the user info from JNIRenterixUtils, or null when there is none; the click listener
	 * uses null to send the user to login.
	 */
	public static JNIRenterixUtils.UserInfo currentUser() {
		JNIRenterixUtils.UserInfo info = JNIRenterixUtils.getCurrentUserInfo();
		if (info != null) {
			return info;
		}
		return null;
	}
	
	@Override
	public final void onBackAction() {
		getActivity().finish();
	}
}
