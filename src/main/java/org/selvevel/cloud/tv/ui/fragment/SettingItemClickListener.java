/*
 * Opens the screen for a clicked settings item by starting FragmentManagerActivity, with the class
 * name of the fragment to host in the fragment_name extra.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	
	final SettingFragment owner;
	
	SettingItemClickListener(SettingFragment fragment){
		owner = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An intent is built only inside a matching case, so an unmatched position starts nothing.
		Intent intent;

		// Positions 0 to 7 follow the array_setting order: general, media server, player, net
		// speed, account, update, official answer and about; other positions do nothing.
		switch (position) {		
		case 0:
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name",GeneralSettingFragment.class.getName());
			// type.extra is 1 for positions 0 and 1 and for position 4 with a user, and 2 for the
			// login screen; the other cases send no type.extra.
			intent.putExtra("type.extra",1);
			owner.getActivity().startActivity(intent);
			break;
			
		case 1:			
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name",MediaServerFragment.class.getName());
			intent.putExtra("type.extra",1);
			owner.getActivity().startActivity(intent);
			break;
			
		case 2:		
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name",PlayerSettingFragment.class.getName());
			owner.getActivity().startActivity(intent);
			break;
			
		case 3:
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name",TestNetSpeedFragment.class.getName());
			owner.getActivity().startActivity(intent);
			break;
			
		case 4:
			// With a current user, the account item opens UserCenterFragment; when currentUser is
			// null, it opens LoginFragment instead.
			if (SettingFragment.currentUser() != null) {
				intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
				intent.putExtra("fragment_name",UserCenterFragment.class.getName());
				intent.putExtra("type.extra",1);
				owner.getActivity().startActivity(intent);
			} else {
				intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
				intent.putExtra("fragment_name",LoginFragment.class.getName());
				intent.putExtra("type.extra",2);
				owner.getActivity().startActivity(intent);
			}			
			break;
			
		case 5:					
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name",CheckUpdateFragment.class.getName());
			owner.getActivity().startActivity(intent);
			break;
			
		case 6:			
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name", OfficialAnswerFragment.class.getName());
			owner.getActivity().startActivity(intent);
			break;
			
		case 7:			
			intent = new Intent(owner.getActivity(),FragmentManagerActivity.class);
			intent.putExtra("fragment_name", AboutFragment.class.getName());
			owner.getActivity().startActivity(intent);
			break;
		}		
	}
}
