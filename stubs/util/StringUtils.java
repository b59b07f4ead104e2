// Stands in for the string-joining helper the Crashlytics internals use.
package util;

public final class StringUtils {
    public static String concat(String a, String b) {
        return a + b;
    }
}
