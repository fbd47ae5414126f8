/*
 * Fills the recently added row from a video list result. It stores the videos and their count on
 * the controller as compositeVideos and compositeSize, binds up to four cards and shows one per
 * video. It also rewires D-pad focus, including links into the history row on the right.
 * HistoryLoadCallback later uses compositeSize to choose card one's left neighbour. When only one
 * video is shown, its left link reaches back into the media library row according to
 * mediaLibrarySize.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.result.VideoListResult;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;

final class RecentVideoCallback extends AsyncLoadTask<VideoListResult> {

	final HomeActivityController controller;

	RecentVideoCallback(HomeActivityController controller) {
		this.controller = controller;
	}

	public void run() {

		// A null result, null items and zero items all fall to the else branch.
		if (result != null && result.items != null && result.items.size() > 0) {
			controller.recentlyAddedContent.setVisibility(View.VISIBLE);
			controller.compositeVideos = result.items;
			controller.compositeSize = controller.compositeVideos.size();
			AppLogger.log("HomeActivityController getRecentlyVideo compositeVideos.size="
					+ controller.compositeSize);
			VDMLog.log(1,
					"getRecentlyVideo size" + controller.compositeSize);
			// Cover views are listed as one, four, two, three, while titles run one to four, so a
			// given index can refer to a different card in each list; bindRecentCells receives
			// both lists by position.
			List<ImageView> compositeImageViews = new ArrayList<ImageView>();
			compositeImageViews.add(controller.recentCoverOne);
			compositeImageViews.add(controller.recentCoverFour);
			compositeImageViews.add(controller.recentCoverTwo);
			compositeImageViews.add(controller.recentCoverThree);
			List<TextView> titleViews = new ArrayList<TextView>();
			titleViews.add(controller.recentTitleOne);
			titleViews.add(controller.recentTitleTwo);
			titleViews.add(controller.recentTitleThree);
			titleViews.add(controller.recentTitleFour);
			// With four or more videos the grid is full. Card one goes down to two and right to
			// three, card two goes right to four, and cards three and four go right to history
			// cards one and two.
			if (controller.compositeSize >= 4) {
				HomeActivityController.bindRecentCells(controller, 4, compositeImageViews,
						controller.compositeVideos, titleViews);
				controller.recentCardOne.setVisibility(View.VISIBLE);
				controller.recentCardTwo.setVisibility(View.VISIBLE);
				controller.recentCardThree.setVisibility(View.VISIBLE);
				controller.recentCardFour.setVisibility(View.VISIBLE);
				controller.recentCardOne.setNextFocusDownId(R.id.recent_card_two);
				controller.recentCardOne.setNextFocusRightId(R.id.recent_card_three);
				controller.recentCardThree.setNextFocusDownId(R.id.recent_card_four);
				controller.recentCardThree.setNextFocusRightId(R.id.history_card_one);
				controller.recentCardTwo
						.setNextFocusRightId(R.id.recent_card_four);
				controller.recentCardFour
						.setNextFocusRightId(R.id.history_card_two);
				// Down from card four reaches the more button only when that button is shown; with
				// exactly four videos it points at itself.
				if (controller.compositeSize > 4) {
					controller.recentCardFour
							.setNextFocusDownId(R.id.recent_more_button);
				} else {
					controller.recentCardFour
							.setNextFocusDownId(R.id.recent_card_four);
				}
				HomeActivityController.updateRecentlyAddFocus(controller);
			} else if (controller.compositeSize == 3) {
				HomeActivityController.bindRecentCells(controller, 3, compositeImageViews,
						controller.compositeVideos, titleViews);
				controller.recentCardOne.setVisibility(View.VISIBLE);
				controller.recentCardTwo.setVisibility(View.VISIBLE);
				controller.recentCardThree.setVisibility(View.VISIBLE);
				controller.recentCardFour.setVisibility(View.GONE);
				controller.recentCardOne.setNextFocusDownId(R.id.recent_card_two);
				controller.recentCardOne.setNextFocusRightId(R.id.recent_card_three);
				controller.recentCardThree
						.setNextFocusRightId(R.id.history_card_one);
				controller.recentCardTwo.setNextFocusRightId(R.id.recent_card_three);
				controller.historyCardTwo.setNextFocusLeftId(R.id.recent_card_three);
				controller.recentCardThree.setNextFocusDownId(R.id.recent_card_three);
				HomeActivityController.updateRecentlyAddFocus(controller);
			} else if (controller.compositeSize == 2) {
				HomeActivityController.bindRecentCells(controller, 2, compositeImageViews,
						controller.compositeVideos, titleViews);
				controller.recentCardOne.setVisibility(View.VISIBLE);
				controller.recentCardTwo.setVisibility(View.VISIBLE);
				controller.recentCardFour.setVisibility(View.GONE);
				controller.recentCardThree.setVisibility(View.GONE);
				controller.recentCardTwo.setNextFocusRightId(R.id.history_card_two);
				controller.historyCardTwo.setNextFocusLeftId(R.id.recent_card_two);
				controller.recentCardTwo.setNextFocusDownId(R.id.recent_card_two);
				controller.recentCardOne
						.setNextFocusRightId(R.id.history_card_one);
				controller.historyCardOne.setNextFocusLeftId(R.id.recent_card_one);
				controller.recentCardOne.setNextFocusDownId(R.id.recent_card_two);
				HomeActivityController.updateRecentlyAddFocus(controller);
			} else if (controller.compositeSize == 1) {
				HomeActivityController.bindRecentCells(controller, 1, compositeImageViews,
						controller.compositeVideos, titleViews);
				controller.recentCardOne.setVisibility(View.VISIBLE);
				controller.recentCardFour.setVisibility(View.GONE);
				controller.recentCardThree.setVisibility(View.GONE);
				controller.recentCardTwo.setVisibility(View.GONE);
				controller.recentCardOne
						.setNextFocusRightId(R.id.history_card_one);
				controller.historyCardOne.setNextFocusLeftId(R.id.recent_card_one);
				controller.historyCardTwo.setNextFocusLeftId(R.id.recent_card_one);
				controller.recentCardOne
						.setNextFocusDownId(R.id.recent_card_one);
				controller.mediaLibraryMoreButton
						.setNextFocusRightId(R.id.media_library_more_button);
				// Card one's left link goes to library card three when there are three or more
				// libraries, otherwise to library card one; those library cards link right to this
				// card.
				if (controller.mediaLibrarySize >= 4) {
					controller.mediaLibraryCardFour
							.setNextFocusRightId(R.id.recent_card_one);
					controller.mediaLibraryCardThree
							.setNextFocusRightId(R.id.recent_card_one);
					controller.recentCardOne
							.setNextFocusLeftId(R.id.media_library_card_three);
				} else if (controller.mediaLibrarySize == 3) {
					controller.recentCardOne
							.setNextFocusLeftId(R.id.media_library_card_three);
					controller.mediaLibraryCardThree
							.setNextFocusRightId(R.id.recent_card_one);
					controller.mediaLibraryCardThree
							.setNextFocusDownId(R.id.media_library_card_three);
					controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.media_library_card_three);
				} else if (controller.mediaLibrarySize == 2) {
					controller.recentCardOne
							.setNextFocusLeftId(R.id.media_library_card_one);
					controller.mediaLibraryCardOne
							.setNextFocusRightId(R.id.recent_card_one);
					controller.mediaLibraryCardTwo.setNextFocusRightId(R.id.recent_card_one);
				} else if (controller.mediaLibrarySize == 1) {
					controller.recentCardOne
							.setNextFocusLeftId(R.id.media_library_card_one);
					controller.mediaLibraryCardOne
							.setNextFocusRightId(R.id.recent_card_one);
					controller.mediaLibraryCardOne
							.setNextFocusDownId(R.id.media_library_card_one);
				}
			}
			// The more button shows only for more than four videos; with 9 videos, four cards are
			// bound and the button appears.
			if (controller.compositeSize > 4) {
				controller.recentMoreButton.setVisibility(View.VISIBLE);
			} else {
				controller.recentMoreButton.setVisibility(View.GONE);
			}
		} else {
			VDMLog.log(1, "getRecentlyVideo is null");
			// An empty list shows the row's empty hint when a library id is known; with id 0 the
			// section is just hidden.
			if (controller.firstLibraryId != 0) {
				controller.showRecentlyAddedEmpty();
			} else {
				controller.recentlyAddedContent.setVisibility(View.GONE);
			}
		}
	}
}
