/*
 * Supplies the command whose toJson answers a VideoPlayer.GetChapter request.
 */
package org.selvevel.lib.playtoserver;

public interface ChapterProvider {
    public GetChapterCommand getChapter();
}
