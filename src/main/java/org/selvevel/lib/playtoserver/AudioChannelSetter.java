/*
 * Applies a parsed SetAudioChannel request; the returned command's toJson becomes the reply.
 */
package org.selvevel.lib.playtoserver;

public interface AudioChannelSetter {
    public SetAudioChannelCommand setAudioChannel(SetAudioChannelCommand request);
}
