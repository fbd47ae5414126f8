/*
 * Shows the server list layout after addServer and sets the scroll hint arrows from the rows the
 * list currently shows. The hint is hidden when the list is empty or every row fits. Otherwise the
 * up arrow uses its gray drawable at the top, the down arrow uses its gray drawable at the bottom,
 * and the f1 drawables are used elsewhere.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;

import org.selvevel.cloud.tv.R;

final class ShowServerListTask implements Runnable
{
    final ServerListController controller;

    ShowServerListTask(ServerListController controller)
    {
        this.controller = controller;
    }

    public void run()
    {
        controller.refreshingLayout.setVisibility(View.GONE);
        controller.emptyLayout.setVisibility(View.GONE);
        controller.listLayout.setVisibility(View.VISIBLE);

        // Made visible first, then hidden again below when there is nothing to scroll.
        controller.scrollHintLayout.setVisibility(View.VISIBLE);

        if ((controller.serverListView != null)
                && (controller.serverListView.getCount() != 0))
        {
            // Example with 10 rows and rows 0 to 5 visible: last 5 < 9 and first is 0, so up is
            // gray and down is f1. With rows 4 to 9 visible, the last branch sets up to f1 and
            // down to gray.
            if (controller.serverListView.getLastVisiblePosition() < controller.serverListView.getCount() - 1)
            {
                // There are still hidden entries below.
                if(controller.serverListView.getFirstVisiblePosition() == 0)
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
