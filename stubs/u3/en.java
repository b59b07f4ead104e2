// Stand-in for AdMob's internal ad request built from dn.
package u3;

import java.util.HashSet;
import java.util.Set;

public class en {
    public final Set<String> a;

    public en(dn builder) {
        a = new HashSet<>(builder.d);
    }
}
