// Stand-in for AdMob's internal request builder: d holds the test device ids.
package u3;

import java.util.HashSet;

public class dn {
    public final HashSet<String> d = new HashSet<>();
}
