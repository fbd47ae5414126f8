/*
 * When run, it stores the items of a loaded VideoPageResult in VideoPlayerActivity.privVideoList.
 * A null result leaves the previous list as it was.
 */
package org.selvevel.cloud.tv.ui.activity;

import jsonrpc.api.result.VideoPageResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;

final class VideoDetailCallback extends AsyncLoadTask<VideoPageResult> {
    final VideoPlayerActivity activity;
    VideoDetailCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if ( result != null )
            this.activity.privVideoList = ( ( VideoPageResult ) result).items;
    }
}
