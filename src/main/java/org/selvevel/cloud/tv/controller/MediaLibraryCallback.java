/*
 * Fills the media-library row of the home screen from the library list. It drops any library named
 * Personal Library and records the first remaining id and the library count on the controller. It
 * then binds up to four cards, shows one per library and rewires D-pad focus toward the recently
 * added row on the right. HistoryLoadCallback and RecentVideoCallback later read firstLibraryId
 * and mediaLibrarySize to choose their empty handling and focus links. A single library with id 0
 * shows an error instead; while the controller is visible, message 1 is scheduled on homeHandler
 * after five seconds, and WeakHandler treats that message as a reload.
 */
package org.selvevel.cloud.tv.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jsonrpc.api.call.model.VidOnMeMode.MediaLibrary;
import renterix.me.vms.lib.api.callback.AsyncLoadTask;
import renterix.me.vms.lib.util.AppLogger;

import org.selvevel.cloud.tv.R;
import org.selvevel.libvdmlog.VDMLog;

final class MediaLibraryCallback extends AsyncLoadTask<List<MediaLibrary>> {

	final HomeActivityController controller;

	MediaLibraryCallback(HomeActivityController controller) {
		this.controller = controller;
	}

	public void run() {

		// A null or empty list skips the row and shows that there is no library.
		if (result != null && result.size() > 0) {
			// The personal library is left out of the home screen.
			List<MediaLibrary> medias = new ArrayList<MediaLibrary>();
			for (int i = 0; i < result.size(); i++) {
				if (!"Personal Library".equals(result.get(i).name)) {
					medias.add(result.get(i));
				}
			}
			// If every library was filtered out, the row shows the no-library state and no
			// controller fields are updated.
			if (medias.isEmpty()) {
				controller.showMediaLibraryEmpty();
				return;
			}
			// Id 0 counts as no real library: the status layout stays visible here, and the
			// one-library case below shows an error instead of a card.
			controller.firstLibraryId = medias.get(0).id;
			if (controller.firstLibraryId != 0
					&& controller.statusLayout != null)
				controller.statusLayout.setVisibility(View.GONE);
			controller.mediaLibrarySize = medias.size();
			controller.mediaLibraryContent.setVisibility(View.VISIBLE);
			// Cover, card and title lists follow slot order one to four, so index i in each list
			// is the same card.
			List<MediaLibrary> mediaLibraries = new ArrayList<MediaLibrary>();
			List<ImageView> libraryCoverImageViews = new ArrayList<ImageView>();
			libraryCoverImageViews.add(controller.mediaLibraryCoverOne);
			libraryCoverImageViews.add(controller.mediaLibraryCoverTwo);
			libraryCoverImageViews.add(controller.mediaLibraryCoverThree);
			libraryCoverImageViews.add(controller.mediaLibraryCoverFour);
			List<View> libraryCardImageViews = new ArrayList<View>();
			libraryCardImageViews.add(controller.mediaLibraryCardOne);
			libraryCardImageViews.add(controller.mediaLibraryCardTwo);
			libraryCardImageViews.add(controller.mediaLibraryCardThree);
			libraryCardImageViews.add(controller.mediaLibraryCardFour);
			List<TextView> libraryTitleViews = new ArrayList<TextView>();
			libraryTitleViews.add(controller.mediaLibraryTitleOne);
			libraryTitleViews.add(controller.mediaLibraryTitleTwo);
			libraryTitleViews.add(controller.mediaLibraryTitleThree);
			libraryTitleViews.add(controller.mediaLibraryTitleFour);
			AppLogger.log("HomeActivityController loadMediaLibrarys medias.size()"
					+ controller.mediaLibrarySize);
			VDMLog.log(1, "loadMediaLibrarys size"
					+ controller.mediaLibrarySize);
			// Same two-by-two layout as the other rows: card one goes right to three and down to
			// two, and card two goes right to four. Cards three and four link right to recent
			// cards one and two, and those recent cards link back left.
			if (controller.mediaLibrarySize >= 4) {
				if (controller.statusLayout != null)
					controller.statusLayout.setVisibility(View.GONE);
				HomeActivityController.bindLibraryCells(controller, 4, libraryCardImageViews,
						libraryCoverImageViews, medias, libraryTitleViews);
				controller.mediaLibraryCardFour.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardOne.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardTwo.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardThree.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardOne
						.setNextFocusRightId(R.id.media_library_card_three);
				controller.mediaLibraryCardOne
						.setNextFocusDownId(R.id.media_library_card_two);
				controller.mediaLibraryCardTwo
						.setNextFocusRightId(R.id.media_library_card_four);
				controller.mediaLibraryCardThree
						.setNextFocusRightId(R.id.recent_card_one);

				controller.recentCardOne
						.setNextFocusLeftId(R.id.media_library_card_three);
				controller.mediaLibraryCardThree.setNextFocusDownId(R.id.media_library_card_four);
				controller.mediaLibraryCardFour
						.setNextFocusRightId(R.id.recent_card_two);
				controller.recentCardTwo.setNextFocusLeftId(R.id.media_library_card_four);
				// Down from card four reaches the more button only when there are more than four
				// libraries; otherwise it points at itself and focus stays put.
				if (controller.mediaLibrarySize > 4) {
					controller.mediaLibraryCardFour
							.setNextFocusDownId(R.id.media_library_more_button);
				} else {
					controller.mediaLibraryCardFour
							.setNextFocusDownId(R.id.media_library_card_four);
				}
				HomeActivityController.showMediaLibraryFocus(controller);
			} else if (controller.mediaLibrarySize == 3) {
				if (controller.statusLayout != null)
					controller.statusLayout.setVisibility(View.GONE);
				HomeActivityController.bindLibraryCells(controller, 3, libraryCardImageViews,
						libraryCoverImageViews, medias, libraryTitleViews);
				controller.mediaLibraryCardFour.setVisibility(View.GONE);
				controller.mediaLibraryCardOne.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardTwo.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardThree.setVisibility(View.VISIBLE);

				controller.mediaLibraryCardOne
						.setNextFocusRightId(R.id.media_library_card_three);
				controller.mediaLibraryCardOne
						.setNextFocusDownId(R.id.media_library_card_two);
				controller.mediaLibraryCardTwo
						.setNextFocusRightId(R.id.media_library_card_three);
				controller.recentCardTwo
						.setNextFocusLeftId(R.id.media_library_card_three);
				controller.mediaLibraryCardThree
						.setNextFocusRightId(R.id.recent_card_one);

				controller.recentCardOne
						.setNextFocusLeftId(R.id.media_library_card_three);
				controller.mediaLibraryCardThree
						.setNextFocusDownId(R.id.media_library_card_three);
				HomeActivityController.showMediaLibraryFocus(controller);
			} else if (controller.mediaLibrarySize == 2) {
				if (controller.statusLayout != null)
					controller.statusLayout.setVisibility(View.GONE);
				HomeActivityController.bindLibraryCells(controller, 2, libraryCardImageViews,
						libraryCoverImageViews, medias, libraryTitleViews);

				controller.mediaLibraryCardOne.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardTwo.setVisibility(View.VISIBLE);
				controller.mediaLibraryCardFour.setVisibility(View.GONE);
				controller.mediaLibraryCardThree.setVisibility(View.GONE);

				controller.mediaLibraryCardOne
						.setNextFocusRightId(R.id.recent_card_one);
				controller.mediaLibraryCardOne
						.setNextFocusDownId(R.id.media_library_card_two);
				controller.mediaLibraryCardTwo
						.setNextFocusRightId(R.id.recent_card_two);

				controller.recentCardOne
						.setNextFocusLeftId(R.id.media_library_card_one);
				controller.recentCardTwo
						.setNextFocusLeftId(R.id.media_library_card_two);
				HomeActivityController.showMediaLibraryFocus(controller);
			} else if (controller.mediaLibrarySize == 1) {
				// A lone library with id 0 is reported as no media found rather than shown as a
				// card.
				if (controller.firstLibraryId != 0) {
					if (controller.statusLayout != null)
						controller.statusLayout.setVisibility(View.GONE);
					HomeActivityController.bindLibraryCells(controller, 1, libraryCardImageViews,
							libraryCoverImageViews, medias, libraryTitleViews);
					controller.mediaLibraryCardFour.setVisibility(View.GONE);
					controller.mediaLibraryCardThree.setVisibility(View.GONE);
					controller.mediaLibraryCardTwo.setVisibility(View.GONE);
					controller.mediaLibraryCardOne.setVisibility(View.VISIBLE);
					// The server and setting buttons lead right to this sole card.
					controller.serverButton
							.setNextFocusRightId(R.id.media_library_card_one);
					controller.settingButton
							.setNextFocusRightId(R.id.media_library_card_one);

					controller.mediaLibraryCardOne
							.setNextFocusRightId(R.id.recent_card_one);
					controller.mediaLibraryCardOne
							.setNextFocusDownId(R.id.media_library_card_one);
					controller.recentCardOne
							.setNextFocusLeftId(R.id.media_library_card_one);
					controller.recentCardTwo
							.setNextFocusLeftId(R.id.media_library_card_one);
				} else {
					controller.mediaLibraryContent.setVisibility(View.GONE);
					controller.showError(R.string.no_media_found, R.string.visit_web_to_add_media_resources_movie);
					// The retry is scheduled only while the controller is visible; message 1 after
					// 5000 ms makes WeakHandler reload libraries, recent videos and user info.
					if (controller.visible) {
						controller.homeHandler.sendEmptyMessageDelayed(1, 5000L);
					}
				}
			}
			// The more button appears only when libraries exceed the four cards; for example, 6
			// libraries bind four cards and show it.
			if (controller.mediaLibrarySize > 4) {
				controller.mediaLibraryMoreButton.setVisibility(View.VISIBLE);
			} else {
				controller.mediaLibraryMoreButton.setVisibility(View.GONE);
			}
		} else {
			VDMLog.log(1, "loadMediaLibrarys is null");
			controller.showMediaLibraryEmpty();
		}
	}
}
