/*
 * Selection listener that passes the newly selected position to the adapter only while the server
 * list is focused, so an unfocused list shows no highlight.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MediaServerController controller;

    SpinnerItemSelectedListener(MediaServerController controller) {
        this.controller = controller;
    }

    public final void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
        controller.serverListAdapter.setSelectedPosition(!controller.serverList.isFocused() ? -1 : position);
    }

    /**
     * Left empty, so the last highlight stays when nothing is selected.
     */
    public final void onNothingSelected(AdapterView<?> adapterview) {
    }
}
