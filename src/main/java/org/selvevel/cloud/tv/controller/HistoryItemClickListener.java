/*
 * Turns a click on a history cell into an intent, looking up the record by click position in the
 * adapter's item list, so the grid positions must match that list.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import jsonrpc.api.call.model.VideoModel.HistoryRecord;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.MovieDetailsFragment;
import org.selvevel.cloud.tv.ui.fragment.TvShowDetailsFragment;

/**
 * Opens the clicked record by type. Type 2 opens movie details with file, meta, name and idFile.
 * Type 1 plays the file from lastPosition. Any other type opens TV show details by idTvShow and
 * libraryId. Nothing happens when the adapter has no records.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryController owner;

    HistoryItemClickListener(HistoryController controller) {
        this.owner = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        List records = owner.historyAdapter.getItems();
        if (records != null) {
            // The intent targets FragmentManagerActivity, and the fragment_name extra chooses
            // which details fragment it shows.
            Intent intent = new Intent(owner.activity,
                    FragmentManagerActivity.class);
            HistoryRecord record = (HistoryRecord) records
                    .get(position);
            int type = record.type;
            if (2 == type) {
                intent.putExtra("fragment_name",
                        MovieDetailsFragment.class.getName());
                intent.putExtra("movie_file",
                        record.file);
                intent.putExtra("movie_meta",
                        record.meta);
                intent.putExtra("movie_name",
                        record.title);
                intent.putExtra("movie_idfile",
                        record.idFile);
                owner.activity.startActivity(intent);
                return;
            }
            if (1 == type) {
            	// Passes the file, the title, 2, the resolution parsed from meta, the saved
            	// position and the duration. A null intent shows the file-not-found message
            	// instead of starting playback.
            	Intent playIntent = owner.createPlayIntent(
            			record.file, record.title, 2,
            			owner.parseVideoResolution(record.meta),
            			record.lastPosition, record.duration);
            	if (playIntent != null)
            		owner.activity.startActivity(playIntent);
            	else {
            		owner.showMessage(R.string.file_not_found);
            	}
            	return;
            }

            // Reached by every type other than 1 and 2, including unknown values.
            intent.putExtra("fragment_name",
                    TvShowDetailsFragment.class.getName());
            intent.putExtra("idtvshow",
                    record.idTvShow);
            intent.putExtra("library.id",
                    record.libraryId);
            owner.activity.startActivity(intent);
        }
    }
}
