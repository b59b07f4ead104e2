// Stand-in for an ads-internal flag: a key and its default value (KEYSET holds an encoded keyset).
package adsdk;

public class AdFlag {
    public static final AdFlag KEYSET = new AdFlag("gads:keyset", "");
    public final String key;
    public final String defaultValue;

    public AdFlag(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
