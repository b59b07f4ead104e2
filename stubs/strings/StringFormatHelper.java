// Stand-in for the compiler's string-concatenation helpers (one class for all their names).
package strings;

public final class StringFormatHelper {
    /** Appends the parts to the builder and returns the text. */
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** A builder that starts with the parts. */
    public static StringBuilder builder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
