package jsonrpc.api.call;

import jsonrpc.api.AbstractModel;

/**
 * Parameter of the video lists: the folder whose videos are wanted. value goes along as given
 * (the callers give null).
 */
public class VideoLibrary$FilterPath extends AbstractModel {
    public String path;
    public String value;

    public VideoLibrary$FilterPath(String path, String value) {
        this.path = path;
        this.value = value;
    }
}
