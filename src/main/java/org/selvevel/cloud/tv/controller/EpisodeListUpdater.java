/*
 * Completion step of an asynchronous season load: it always dismisses the controller's loading
 * dialog. For a non-null result it adds one title and one episode list per season, in the result's
 * order, so title i in seasonPager matches entry i appended to episodeGroups. It then rebuilds the
 * pager buttons and calls EpisodeListController.onSeasonsLoaded; a null result stops after the
 * dialog.
 */
package org.selvevel.cloud.tv.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import org.selvevel.cloud.tv.R;

final class EpisodeListUpdater
  extends AsyncLoadTask<List<VidOnMeMode.EpisondesData>>
{
  final EpisodeListController episodeFragment;
  
  EpisodeListUpdater(EpisodeListController controller)
  {
    episodeFragment = controller;
  }
  
  @Override
  public final void run()
  {
    episodeFragment.dismissLoadingDialog();
    if (result != null)
    {
      List<String> seasonTitles = new ArrayList<String>();
      Iterator<VidOnMeMode.EpisondesData> iterator = result.iterator();
      while (iterator.hasNext())
      {
        VidOnMeMode.EpisondesData episodesData = iterator.next();
        // String.replace swaps every "|" in the resource text, so season 3 puts "3" at each "|".
        seasonTitles.add(episodeFragment.activity.getString(R.string.tvshow_season).replace("|", "" + episodesData.season));
        episodeFragment.episodeGroups.add(episodesData.episodeList);
      }
      episodeFragment.seasonPager.setData(seasonTitles);
      episodeFragment.seasonPager.populateButtons();
      EpisodeListController.onSeasonsLoaded(episodeFragment);
    }
  }
}
