// Stand-in for the ads-internal flag store: a(flag) gives the set value, else the flag's default.
package u3;

import java.util.HashMap;
import java.util.Map;

public class ko {
    public final Map<String, String> b = new HashMap<>();

    public String a(io flag) {
        String v = b.get(flag.a);
        return v != null ? v : flag.b;
    }
}
