// Stand-in for the ads-internal flag store: get(flag) gives the set value, else the flag's default.
package adsdk;

import java.util.HashMap;
import java.util.Map;

public class AdFlagStore {
    public final Map<String, String> values = new HashMap<>();

    public String get(AdFlag flag) {
        String v = values.get(flag.key);
        return v != null ? v : flag.defaultValue;
    }
}
