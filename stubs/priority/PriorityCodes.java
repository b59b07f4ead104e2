// Stands in for the transport's priority and its stored int codes.
package priority;

public final class PriorityCodes {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    public static Priority fromCode(int code) {
        Priority[] values = Priority.values();
        if (code < 0 || code >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return values[code];
    }

    public static int toCode(Priority priority) {
        return priority.ordinal();
    }
}
