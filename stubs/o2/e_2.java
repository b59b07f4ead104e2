// Stand-in for the AdMob AdRequest and its builder a_2.
package o2;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public final Set<String> a;

    public e_2(a_2 builder) {
        a = new HashSet<>(builder.a);
    }

    public static class a_2 {
        public final Set<String> a = new HashSet<>();
    }
}
