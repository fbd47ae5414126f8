/*
 * Load task for genre options that puts the all-items label first in the loaded list, then passes
 * the list to the callback.
 */
package org.selvevel.cloud.tv.controller;

import java.util.List;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class GenreOptionsTask extends AsyncLoadTask<List<String>> {
    final TitleListCallback callback;
    final FilterMenuController owner;

    GenreOptionsTask(FilterMenuController filtermenucontroller, TitleListCallback titlelistcallback) {
        super();
        owner = filtermenucontroller;
        callback = titlelistcallback;
    }

    public final void run() {
        ((List<String>) result).add(0, owner.resources.getString(R.string.all_items));
        // The label is inserted before this check, so the list changes even when no callback is
        // set.
        if (callback != null) {
            callback.onLoaded((List) result);
        }
    }
}
