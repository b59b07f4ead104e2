// Stand-in for an ads-internal value holder (a message or decoded keyset data).
package u3;

public class av0 {
    public final Object a;

    public av0(Object value) {
        a = value;
    }
}
