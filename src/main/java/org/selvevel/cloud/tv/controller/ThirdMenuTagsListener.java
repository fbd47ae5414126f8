package org.selvevel.cloud.tv.controller;

import java.util.List;

/**
 * Puts the options loaded for the third side menu's parent entry into its wheel, in place of the
 * placeholder entry.
 */
final class ThirdMenuTagsListener implements TitleListCallback {
    final ThirdMenuController controller;

    ThirdMenuTagsListener(ThirdMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<String> titles) {
        controller.setWheelViewData(titles, true);
    }
}
