/*
 * Notified of VideoPlayer.SetSubTitleHide; that request never receives a reply.
 */
package org.selvevel.lib.playtoserver;

public interface SubtitleHideListener {
    public void onSubtitleHide();
}
