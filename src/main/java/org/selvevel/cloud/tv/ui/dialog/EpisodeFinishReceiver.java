/*
 * A broadcast receiver that closes a TVShowSelectEpisodeDialog by calling its finish() on any
 * intent; the byte constructor only forwards to the private one.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class EpisodeFinishReceiver extends BroadcastReceiver {
	final TVShowSelectEpisodeDialog dialog;

	private EpisodeFinishReceiver(TVShowSelectEpisodeDialog dialog) {
		this.dialog = dialog;
	}

	EpisodeFinishReceiver(TVShowSelectEpisodeDialog dialog, byte paramByte) {
		this(dialog);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		dialog.finish();
	}
}
