/*
 * Focus listener that highlights the server list's selected row in the adapter while the list has
 * focus, and clears the highlight with -1 when focus leaves.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

final class SpinnerFocusListener implements View.OnFocusChangeListener {
    final MediaServerController controller;

    SpinnerFocusListener(MediaServerController controller) {
        this.controller = controller;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        controller.serverListAdapter.setSelectedPosition(hasFocus ?
                controller.serverList.getSelectedItemPosition() : -1);
    }
}
