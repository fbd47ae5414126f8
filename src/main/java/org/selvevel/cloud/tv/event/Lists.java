/*
 * Copies varargs into a new growable ArrayList; a null array yields an empty list.
 */
package org.selvevel.cloud.tv.event;

import java.util.ArrayList;
import java.util.Arrays;

public final class Lists {

    public static <T> ArrayList<T> newArrayList(T... t) {
        if (t == null) {
            return new ArrayList<T>(0);
        } else {
            return new ArrayList<T>(Arrays.asList(t));
        }
    }

}
