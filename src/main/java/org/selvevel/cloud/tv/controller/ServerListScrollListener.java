package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.AbsListView;

import org.selvevel.cloud.tv.R;

// Used to update the up/down arrows and the scroll hint.
final class ServerListScrollListener implements AbsListView.OnScrollListener
{
    final ServerListController controller;

    ServerListScrollListener(ServerListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    /**
     * The first branch below only adjusts the arrow at one edge. For any non-empty list, the block
     * further down sets both arrows again, so that block decides what shows. The "_f1" images mark
     * a direction with more entries; the plain gray ones mark an edge.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {
        if (controller.serverListView.getLastVisiblePosition() == controller.serverListView.getCount() - 1)
        {
            // This section will only execute when have just scrolled to the
            // bottom.
            controller.scrollDownArrow.setImageResource(R.drawable.select_scroll_down_gray);
        }
        else
            if (controller.serverListView.getFirstVisiblePosition() == 0)
        {
            // This section will only execute when have just scrolled to the
            // top.
            controller.scrollUpArrow.setImageResource(R.drawable.select_scroll_up_gray);
        }
        else
        {
            // Default case: This section will execute every other time we
            // scroll to the middle.
            controller.scrollUpArrow.setImageResource(R.drawable.select_scroll_up_gray_f1);
            controller.scrollDownArrow.setImageResource(R.drawable.select_scroll_down_gray_f1);
        }

        // The up-down arrows will only exist if the device has enough servers on
        // the list.
        controller.scrollHintLayout.setVisibility(View.VISIBLE);

        // Update the scroll hint for the current list position.
        if ((controller.serverListView != null)
                && (controller.serverListView.getCount() != 0))
        {
            // Example: 10 servers with rows 0 to 5 visible gives a plain gray up arrow and an
            // "_f1" down arrow; rows 4 to 9 visible gives the reverse. ShowServerListTask uses the
            // same rules.
            if (controller.serverListView.getLastVisiblePosition() < controller.serverListView.getCount() - 1)
            {
                // There are still hidden entries below.
                if (controller.serverListView.getFirstVisiblePosition() == 0)
                {
                    controller.scrollUpArrow.setImageResource(R.drawable.select_scroll_up_gray);
                    controller.scrollDownArrow.setImageResource(R.drawable.select_scroll_down_gray_f1);
                }
                else
                {
                    controller.scrollUpArrow.setImageResource(R.drawable.select_scroll_up_gray_f1);
                    controller.scrollDownArrow.setImageResource(R.drawable.select_scroll_down_gray_f1);
                }
            }
            else
                if(controller.serverListView.getFirstVisiblePosition() == 0)
            {
                // The whole list fits on screen, so there is nothing to scroll to.
                controller.scrollHintLayout.setVisibility(View.GONE);
            }
            else
            {
                controller.scrollUpArrow.setImageResource(R.drawable.select_scroll_up_gray_f1);
                controller.scrollDownArrow.setImageResource(R.drawable.select_scroll_down_gray);
            }
        }
        else
        {
            controller.scrollHintLayout.setVisibility(View.GONE);
        }
    }
}
