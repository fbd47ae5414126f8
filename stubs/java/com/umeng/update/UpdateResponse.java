package com.umeng.update;

/**
 * Stand-in for the Umeng update check's answer (the library is not on Maven Central): the offered
 * version and its change log.
 */
public class UpdateResponse {
    public String version;
    public String updateLog;
}
