/*
 * Keeps the episode adapter's highlighted position in step with the grid's focus. Losing focus
 * clears it to -1, and gaining focus restores the grid's current selection.
 * EpisodeSelectedListener covers moves of the selection.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.ui.adapter.EpisodeAdapter;

final class EpisodeFocusListener implements View.OnFocusChangeListener
{
    final EpisodeListController controller;

    EpisodeFocusListener(EpisodeListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        EpisodeAdapter m = (EpisodeAdapter) controller.episodeGrid.getAdapter();
        if (!hasFocus)
        {
            m.setSelectedPosition(-1);
        }
        else
        {
            m.setSelectedPosition(controller.episodeGrid.getSelectedItemPosition());
        }
    }
}
