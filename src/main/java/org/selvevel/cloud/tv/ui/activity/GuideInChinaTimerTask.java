/*
 * Forwards each Timer tick to GuideInChinaActivity.onTimerTick for the given activity. It runs on
 * the Timer's own thread, not the UI thread.
 */
package org.selvevel.cloud.tv.ui.activity;

import java.util.TimerTask;

final class GuideInChinaTimerTask extends TimerTask {
    final GuideInChinaActivity activity;

    GuideInChinaTimerTask( GuideInChinaActivity activity ) {

        this.activity = activity;
    }

    @Override
    public final void run() {
        GuideInChinaActivity.onTimerTick( activity );
    }
}
