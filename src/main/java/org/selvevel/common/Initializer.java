package org.selvevel.common;

/**
 * The start-up step that each screen runs after the logger and the JSON-RPC client are set up.
 * Bootstrap and AnimationUpdaterProvider are the same step under the names other screens use. It
 * has nothing of its own left to prepare, so running it again changes nothing.
 */
public class Initializer {

    public static void init() {
    }
}
