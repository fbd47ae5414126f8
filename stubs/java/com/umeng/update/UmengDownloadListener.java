package com.umeng.update;

/**
 * Stand-in for the Umeng download callback (the library is not on Maven Central).
 */
public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int state, String path);
}
