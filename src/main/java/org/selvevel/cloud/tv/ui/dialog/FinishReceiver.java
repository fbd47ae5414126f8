/*
 * Broadcast receiver that finishes its MovieOtherTileDialog on any broadcast it receives; the
 * dialog registers it for the play-error action.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {

	final MovieOtherTileDialog dialog;

	FinishReceiver(MovieOtherTileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		dialog.finish();
	}
}
