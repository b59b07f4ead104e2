/*
 * Linear search with equals; a null entry matches only a null value, and an empty array gives
 * false.
 */
package util;

public class ArrayUtil {
    public static boolean contains(Object[] array, Object value) {
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value)) return true;
        }
        return false;
    }
}
