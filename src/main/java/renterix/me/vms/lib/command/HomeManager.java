/*
 * Queues requests for LibraryCallback and LibraryListCallback. Library lists go to
 * LibrariesCommand, the composite-video list to HomeCompositeVideosCommand and the count to
 * HistoryRecordCommand. Each command gets this manager as error listener and the caller's task as
 * result holder.
 */
package renterix.me.vms.lib.command;

import android.content.Context;

import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import jsonrpc.api.result.CountResult;
import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.LibraryCallback;
import renterix.me.vms.lib.api.callback.LibraryListCallback;

public final class HomeManager extends BaseManager implements LibraryCallback, LibraryListCallback {

    public HomeManager(Context context) {
        super(context, "HomeManager");
    }

    @Override
    public void onMediaLibraries(AsyncLoadTask<List<VidOnMeMode.MediaLibrary>> task, String mediaName) {
        taskQueue.execute(new LibrariesCommand(this,this,task, "getVmsLibraries",mediaName, task));
    }

    @Override
    public void onLibraries(AsyncLoadTask<List<VidOnMeMode.MediaLibrary>> task, String mediaName) {
        // Delegates, so both callback methods queue the same LibrariesCommand for the given media
        // name.
        onMediaLibraries(task, mediaName);
    }

    @Override
    public void onVideos(AsyncLoadTask<VideoListResult> task) {
        this.taskQueue.execute(new HomeCompositeVideosCommand(this,this,task, "getVmsCompositeVideos", task));
    }

    @Override
    public void onVideosPage(AsyncLoadTask<CountResult> task, final int startIndex) {
        // The page start index is handed on as HistoryRecordCommand's startIndex argument.
        taskQueue.execute(new HistoryRecordCommand(this,this,task, "getVmsHistoryRecord",task, startIndex));
    }

}
