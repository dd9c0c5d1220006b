/*
 * Null-safe emptiness checks for strings, maps and collections, plus a bounded random number.
 */
package com.dranezo.lib.utils;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

public class Utils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * @return 0到n-1之间的随机数
     */
    public static int random(int n) {
        // n must be positive or nextInt throws; random(3) yields 0, 1 or 2.
        return new Random().nextInt(n);
    }
}
