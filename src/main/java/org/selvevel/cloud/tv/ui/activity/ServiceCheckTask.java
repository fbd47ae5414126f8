/*
 * Runs BaseActivity.checkServiceStatus for its activity, but only while the activity's started
 * flag is set. The byte constructor argument is never read.
 */
package org.selvevel.cloud.tv.ui.activity;

final class ServiceCheckTask implements Runnable {
    final BaseActivity activity;

    private ServiceCheckTask(BaseActivity activity) {
        this.activity = activity;
    }

    ServiceCheckTask( BaseActivity activity, byte marker ) {
        this( activity );
    }

    @Override
    public final void run() {

        if ( activity.started ) {

            BaseActivity.checkServiceStatus( activity );
        }
    }
}
