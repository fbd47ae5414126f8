/*
 * Fetches a list of playlists through the video API's getPlaylistsByUser, passing type, keyword,
 * page index and extra unchanged. The list is stored in the holder the base Command reports to the
 * listener.
 */
package renterix.me.vms.lib.command;

import java.io.IOException;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.ErrorCallback;
import renterix.me.vms.lib.exception.ApiException;

final class PlaylistCommand extends Command<List<VidOnMeMode.Playlist>> {
    /**
     * Typed as BaseManager rather than a specific manager, so any manager that provides
     * getVideoApi can create this command.
     */
    final BaseManager manager;
    final AsyncLoadTask resultHolder5;
    final String type;
    final String keyword;
    final String filter;
    final int pageIndex;
    final String extra;

    PlaylistCommand(BaseManager manager,
                    ErrorCallback listener, AsyncLoadTask<List<VidOnMeMode.Playlist>> task,String commandName, AsyncLoadTask artistsHolder,
                    String type, String keyword, int pageIndex, String extra) {
    	super(listener, task,commandName);
        this.manager = manager;
        this.resultHolder5 = artistsHolder;
        this.type = type;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.extra = extra;
        this.filter = null;
    }
    
    
    @Override
    public final void execute() throws IOException,
            jsonrpc.api.exception.JsonRpcException, jsonrpc.api.exception.ResponseException, ApiException {
    	// Command.run catches whatever this call throws and reports it through onError with the
    	// command name.
    	resultHolder5.result=this.manager.getVideoApi().getPlaylistsByUser(type, keyword, pageIndex, extra);
    }
}
