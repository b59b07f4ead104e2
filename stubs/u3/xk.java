// Stand-in for the ads-internal singletons: c is the flag store.
package u3;

public class xk {
    public static final xk d = new xk();
    public final ko c = new ko();
}
