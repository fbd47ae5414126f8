package jsonrpc.api.result;

import java.util.List;

import jsonrpc.api.call.model.ChannelsModel;

/**
 * Channels, or the folders and files of a channel.
 */
public class FileListResult {
    public List<ChannelsModel.FileItem> items;
}
