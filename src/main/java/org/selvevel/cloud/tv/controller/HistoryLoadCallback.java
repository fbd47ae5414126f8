/*
 * Fills the playback-history row of the home screen when the history count request returns. With
 * one or more records, it stores them on the controller, binds up to four poster cells and shows
 * one card per record. It also rewires D-pad focus so that no hidden card is a focus target. The
 * right and down links show a two-by-two grid: cards one and two form the left column, with three
 * to the right of one and four below three. For a single record, card one is also linked to
 * whichever row lies to its left. That choice uses compositeSize and mediaLibrarySize as
 * RecentVideoCallback and MediaLibraryCallback last left them, so the result depends on which
 * callbacks have already run.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.result.CountResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;

final class HistoryLoadCallback extends AsyncLoadTask<CountResult> {

	final HomeActivityController controller;

	HistoryLoadCallback(HomeActivityController controller) {
		this.controller = controller;
	}

	public void run() {

		// A null result, a null item list and an empty list all take the else branch.
		if (result != null && result.items != null && result.items.size() > 0) {
			controller.historyContent.setVisibility(View.VISIBLE);
			controller.historyRecords = result.items;
			// The image, title and detail lists all keep slot order one to four, so position i in
			// each list belongs to the same card.
			List<ImageView> historyImageViews = new ArrayList<ImageView>();
			historyImageViews.add(controller.historyPosterOne);
			historyImageViews.add(controller.historyPosterTwo);
			historyImageViews.add(controller.historyPosterThree);
			historyImageViews.add(controller.historyPosterFour);
			List<TextView> historyTitleViews = new ArrayList<TextView>();
			historyTitleViews.add(controller.historyTitleOne);
			historyTitleViews.add(controller.historyTitleTwo);
			historyTitleViews.add(controller.historyTitleThree);
			historyTitleViews.add(controller.historyTitleFour);
			List<View> historyDetailViews = new ArrayList<View>();
			historyDetailViews.add(controller.historyDetailOne);
			historyDetailViews.add(controller.historyDetailTwo);
			historyDetailViews.add(controller.historyDetailThree);
			historyDetailViews.add(controller.historyDetailFour);
			int size = controller.historyRecords.size();
			AppLogger.log("HomeActivityController historyRecords.size()="
					+ size);
			VDMLog.log(1, "getPlaytHistory size" + size);
			// At most four slots are bound; for example, 7 records fill cards one to four and also
			// show the more button below.
			if (size >= 4) {
				HomeActivityController.bindHistoryCells(controller, 4, historyImageViews,
						controller.historyRecords, historyTitleViews,
						historyDetailViews);
				controller.historyCardOne.setVisibility(View.VISIBLE);
				controller.historyCardTwo.setVisibility(View.VISIBLE);
				controller.historyCardThree.setVisibility(View.VISIBLE);
				controller.historyCardFour.setVisibility(View.VISIBLE);
				controller.historyCardOne.setNextFocusRightId(R.id.history_card_three);
				controller.historyCardOne
						.setNextFocusDownId(R.id.history_card_two);
				controller.historyCardThree
						.setNextFocusDownId(R.id.history_card_four);
				controller.historyCardTwo.setNextFocusRightId(R.id.history_card_four);
				// Down from card four leads to the more button only when that button is shown,
				// which needs more than four records. With exactly four, card four points at
				// itself, so pressing down keeps focus there.
				if (size > 4) {
					controller.historyCardFour
							.setNextFocusDownId(R.id.history_more_button);
				} else {
					controller.historyCardFour
							.setNextFocusDownId(R.id.history_card_four);
				}
				HomeActivityController.updateHistoryFocus(controller);
			} else if (size == 3) {
				HomeActivityController.bindHistoryCells(controller, 3, historyImageViews,
						controller.historyRecords, historyTitleViews,
						historyDetailViews);
				controller.historyCardOne.setVisibility(View.VISIBLE);
				controller.historyCardTwo.setVisibility(View.VISIBLE);
				controller.historyCardThree.setVisibility(View.VISIBLE);
				controller.historyCardFour.setVisibility(View.GONE);
				controller.historyCardOne.setNextFocusRightId(R.id.history_card_three);
				controller.historyCardOne
						.setNextFocusDownId(R.id.history_card_two);
				controller.historyCardTwo.setNextFocusRightId(R.id.history_card_three);
				controller.historyCardThree.setNextFocusDownId(R.id.history_card_three);
				HomeActivityController.updateHistoryFocus(controller);
			} else if (size == 2) {
				HomeActivityController.bindHistoryCells(controller, 2, historyImageViews,
						controller.historyRecords, historyTitleViews,
						historyDetailViews);
				controller.historyCardOne.setVisibility(View.VISIBLE);
				controller.historyCardTwo.setVisibility(View.VISIBLE);
				controller.historyCardThree.setVisibility(View.GONE);
				controller.historyCardFour.setVisibility(View.GONE);
				controller.historyCardOne.setNextFocusRightId(R.id.history_card_one);
				controller.historyCardOne
						.setNextFocusDownId(R.id.history_card_two);
				controller.historyCardTwo
						.setNextFocusRightId(R.id.history_card_two);
				HomeActivityController.updateHistoryFocus(controller);
			} else if (size == 1) {
				HomeActivityController.bindHistoryCells(controller, 1, historyImageViews,
						controller.historyRecords, historyTitleViews,
						historyDetailViews);
				controller.historyCardOne.setVisibility(View.VISIBLE);
				controller.historyCardTwo.setVisibility(View.GONE);
				controller.historyCardThree.setVisibility(View.GONE);
				controller.historyCardFour.setVisibility(View.GONE);
				controller.historyCardOne
						.setNextFocusDownId(R.id.history_card_one);
				controller.historyCardOne.setNextFocusRightId(R.id.history_card_one);
				controller.recentMoreButton
						.setNextFocusRightId(R.id.recent_more_button);
				// Card one's left link goes to the last visible column of the recent row: recent
				// card three when it holds three or more videos, recent card one when it holds one
				// or two. Those recent cards link right back to history card one.
				if (controller.compositeSize > 0) {
					if (controller.compositeSize >= 4) {
						controller.recentCardThree.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.recent_card_three);
						controller.recentCardFour.setNextFocusRightId(R.id.history_card_one);
					} else if (controller.compositeSize == 3) {
						controller.recentCardThree.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.recent_card_three);
						// With three recent videos recent card four is absent, so recent card two
						// goes right to card three, and card three's down link stays on itself.
						controller.recentCardTwo.setNextFocusRightId(R.id.recent_card_three);
						controller.recentCardThree
								.setNextFocusDownId(R.id.recent_card_three);
					} else if (controller.compositeSize == 2) {
						controller.historyCardOne
								.setNextFocusLeftId(R.id.recent_card_one);
						controller.recentCardOne.setNextFocusRightId(R.id.history_card_one);
						controller.recentCardTwo.setNextFocusRightId(R.id.history_card_one);
					} else if (controller.compositeSize == 1) {
						controller.recentCardOne.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.recent_card_one);
						controller.recentCardOne
								.setNextFocusDownId(R.id.recent_card_one);
					}
				} else {
					if (controller.mediaLibrarySize >= 4) {
						controller.mediaLibraryCardFour
								.setNextFocusRightId(R.id.history_card_one);
						controller.mediaLibraryCardThree.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.media_library_card_three);
					} else if (controller.mediaLibrarySize == 3) {
						controller.mediaLibraryCardThree.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.media_library_card_three);
						controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.media_library_card_three);
						controller.mediaLibraryCardThree
								.setNextFocusDownId(R.id.media_library_card_three);
					} else if (controller.mediaLibrarySize == 2) {
						controller.mediaLibraryCardOne
								.setNextFocusRightId(R.id.history_card_one);
						controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.media_library_card_one);
					} else if (controller.mediaLibrarySize == 1) {
						controller.mediaLibraryCardOne
								.setNextFocusRightId(R.id.history_card_one);
						controller.historyCardOne
								.setNextFocusLeftId(R.id.media_library_card_one);
						controller.mediaLibraryCardOne
								.setNextFocusDownId(R.id.media_library_card_one);
					}
				}
			}
			// The more button appears only when records exceed the four visible cards.
			if (size > 4) {
				controller.historyMoreButton.setVisibility(View.VISIBLE);
			} else {
				controller.historyMoreButton.setVisibility(View.GONE);
			}
		} else {
			// firstLibraryId is set by MediaLibraryCallback. An empty history with a non-zero
			// library id shows the row's empty hint, while id 0 only hides the section.
			if (controller.firstLibraryId != 0) {
				controller.showHistoryEmpty();
			} else {
				controller.historyContent.setVisibility(View.GONE);
			}
		}
	}
}
