package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

import org.codehaus.jackson.JsonNode;

/**
 * Models of the online channels.
 */
public final class ChannelsModel {
    private ChannelsModel() {
    }

    /** A channel, a folder of a channel or a playable file of it. */
    public static class FileItem extends AbstractModel {
        public String label;
        public String file;
        public String path;
        public String thumbnail;
        public boolean isDirectory;

        public FileItem() {
        }

        public FileItem(JsonNode node) {
            super(node);
        }

        /** A folder entry that the screens add themselves: a ".." entry or a level of the path. */
        public FileItem(String label, String file, String path, String thumbnail) {
            this.isDirectory = true;
            this.label = label;
            this.file = file;
            this.path = path;
            this.thumbnail = thumbnail;
        }
    }
}
