// Stand-in for an ads-internal flag: a key and its default value (H1 holds an encoded keyset).
package u3;

public class io {
    public static final io H1 = new io("gads:keyset", "");
    public final String a;
    public final String b;

    public io(String key, String defaultValue) {
        a = key;
        b = defaultValue;
    }
}
