/*
 * Forwards adapter notices to the wheel: a change calls invalidateWheel with false, and an
 * invalidation calls it with true.
 */
package org.selvevel.cloud.tv.ui.view;

import android.database.DataSetObserver;

/**
 * A {@link DataSetObserver} that invalidates the wheel.
 */
final class WheelDataObserver extends DataSetObserver {
    final NetSpeedWheelView wheelView;

    WheelDataObserver(NetSpeedWheelView wv) {
        wheelView = wv;
    }

    @Override
    public final void onChanged() {
        wheelView.invalidateWheel(false);
    }

    @Override
    public final void onInvalidated() {
        wheelView.invalidateWheel(true);
    }
}
