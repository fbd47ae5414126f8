/*
 * Receives the play target looked up for a clicked file. It starts passthrough with the item's
 * label when a result came back, and shows a message when it did not.
 */
package org.selvevel.cloud.tv.controller;

import jsonrpc.api.call.model.ChannelsModel.FileItem;

import org.selvevel.cloud.tv.R;

import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class ItemPlayCallback extends AsyncLoadTask<String> {
    final FileItemClickListener listener;
    final FileItem item;

    ItemPlayCallback(FileItemClickListener paramFileItemClickListener, FileItem paramFileItem) {
        this.listener = paramFileItemClickListener;
        this.item = paramFileItem;
    }

    @Override
    public final void run() {
        // The result is taken as a String; a null result means no target was returned.
        if (result != null) {
            this.listener.browser.startPassthrough(this.item.label, (String) result);
        }
        else {
            this.listener.browser.showMessage(R.string.selvevel_app_name);
        }
    }
}
