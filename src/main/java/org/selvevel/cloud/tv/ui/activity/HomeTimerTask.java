/*
 * Forwards each Timer tick to HomeActivity.onTimerTick for the given activity, on the Timer's
 * background thread.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.TimerTask;

final class HomeTimerTask extends TimerTask {

    final HomeActivity activity;

    HomeTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        HomeActivity.onTimerTick( activity );
    }
}
