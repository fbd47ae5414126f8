/*
 * Forwards each Timer tick to MainActivity.onTimerTick for the given activity, on the Timer's
 * background thread.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.TimerTask;

final class MainTimerTask extends TimerTask {

    final MainActivity activity;

    MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        MainActivity.onTimerTick( activity );
    }
}
