// Stand-in for the crypto-internal registry config (its entries).
package u3;

import java.util.ArrayList;
import java.util.List;

public class cd1 {
    public static final cd1 a = new cd1();
    public final List<cg1> b = new ArrayList<>();

    public List<cg1> u() {
        return b;
    }
}
