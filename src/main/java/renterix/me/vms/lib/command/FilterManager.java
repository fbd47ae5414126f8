/*
 * Maps each SubtitleCallback request to a queued settings-API command: onNames, onGenres, onTags
 * and onNamesByIndex each fetch a string list, and onPagedList fetches a paged list. Every command
 * gets this manager as its error listener and the caller's task as both base and subclass holder.
 * Results and errors therefore flow back through the same objects.
 */
package renterix.me.vms.lib.command;

import android.content.Context;

import java.util.List;

import jsonrpc.api.result.PagedListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.api.callback.SubtitleCallback;

public final class FilterManager extends BaseManager implements SubtitleCallback {

    public FilterManager(Context context) {
        super(context,"FilterManager");
    }

    @Override
    public void onNames(AsyncLoadTask<List<String>> task, final String filter) {
        this.taskQueue.execute(new GenresCommand(this,this,task, "getGenres", filter, task));
    }

    @Override
    public void onGenres(AsyncLoadTask<List<String>> task, final String filter) {
        // The command is named "getCountry" for error reports, while CountriesCommand calls the
        // settings API's getGenres.
        taskQueue.execute(new CountriesCommand(this, this, task, "getCountry", filter, task));
    }

    @Override
    public void onTags(AsyncLoadTask<List<String>> task, final String filter) {
        taskQueue.execute(new GenreTypesCommand(this,this,task, "getGenres", filter, task));
    }

    @Override
    public void onNamesByIndex(AsyncLoadTask<List<String>> task, final Integer wp, final String filter) {
        taskQueue.execute(new FilteredGenresCommand(this,this,task, "getGenres", wp, filter, task));
    }

    @Override
    public void onPagedList(AsyncLoadTask<PagedListResult> task, final int wp, final String filter, final String genre, final int start, final int count) {
        this.taskQueue.execute(new ActorsCommand(this,this,task, "getActors", wp, filter, genre, start, count, task));
    }
    
    
}
