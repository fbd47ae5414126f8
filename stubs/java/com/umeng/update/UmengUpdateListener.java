package com.umeng.update;

/**
 * Stand-in for the Umeng update check callback (the library is not on Maven Central). Status 0
 * offers an update; 1 means there is none, 2 and 3 that the check could not be made.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
