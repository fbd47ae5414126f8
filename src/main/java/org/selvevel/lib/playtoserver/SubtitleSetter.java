/*
 * Applies a parsed SetSubTitle request; the returned command's toJson becomes the reply.
 */
package org.selvevel.lib.playtoserver;

public interface SubtitleSetter {
    public SetSubTitleCommand setSubtitle(SetSubTitleCommand request);
}
