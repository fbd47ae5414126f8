/*
 * Dialog action that starts FragmentManagerActivity showing OfficialAnswerFragment, with no
 * further extras.
 */
package org.selvevel.cloud.tv.receiver;

import android.content.Context;
import android.content.Intent;

import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.OnActionListener;
import org.selvevel.cloud.tv.ui.fragment.OfficialAnswerFragment;

final class OfficialAnswerLaunchCallback implements OnActionListener {

	final PlayErrorReceiver owner;
	final Context context;
	OfficialAnswerLaunchCallback(PlayErrorReceiver owner,Context context){
		this.owner=owner;
		this.context = context;
	}
	@Override
	public final void onAction() {
		Intent intent = new Intent(context,FragmentManagerActivity.class);
		// NEW_TASK is needed because PlayErrorReceiver supplies a receiver context, not an
		// activity, and starting an activity from such a context requires it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("fragment_name", OfficialAnswerFragment.class.getName());
		context.startActivity(intent);
	}

}
