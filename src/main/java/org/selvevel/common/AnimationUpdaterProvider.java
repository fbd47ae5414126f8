package org.selvevel.common;

/**
 * The start-up step under the name PhotoStreamActivity uses; see Initializer.
 */
public class AnimationUpdaterProvider {

    public static void init() {
        Initializer.init();
    }
}
