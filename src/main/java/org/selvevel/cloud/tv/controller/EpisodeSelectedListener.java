/*
 * Moves the episode adapter's highlighted position with the grid selection, but only while the
 * grid holds focus; otherwise it sets -1. Together with EpisodeFocusListener, this keeps the
 * highlight off an unfocused grid.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AdapterView;

import org.selvevel.cloud.tv.ui.adapter.EpisodeAdapter;

final class EpisodeSelectedListener implements AdapterView.OnItemSelectedListener
{
    final EpisodeListController controller;

    EpisodeSelectedListener(EpisodeListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id)
    {
        EpisodeAdapter m = (EpisodeAdapter) controller.episodeGrid.getAdapter();
        m.setSelectedPosition(!controller.episodeGrid.isFocused() ? -1
                : position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
