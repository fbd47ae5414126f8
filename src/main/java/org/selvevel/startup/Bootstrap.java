package org.selvevel.startup;

import org.selvevel.common.Initializer;

/**
 * The start-up step under the name SplashActivity uses; see Initializer.
 */
public class Bootstrap {

    public static void init() {
        Initializer.init();
    }
}
