/*
 * Click listener that closes the search screen by calling finish on SearchActivity, whichever view
 * was clicked.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.view.View;

final class SearchCloseListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchCloseListener( SearchActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        this.activity.finish();
    }
}
