package org.selvevel.cloud.tv.util;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Array helpers for the player's option lists.
 */
public final class ArrayHelper {

	private ArrayHelper() {
	}

	/**
	 * A new list that the caller may change, holding the array's elements in order.
	 */
	public static <T> ArrayList<T> toArrayList(T[] array) {
		ArrayList<T> list = new ArrayList<T>(array.length);
		Collections.addAll(list, array);
		return list;
	}
}
