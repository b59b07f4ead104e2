// Stand-in for a crypto-internal registry config entry.
package u3;

public class cg1 {
    public final String a, b, c;
    public final boolean d;

    public cg1(String typeUrl, String primitiveName, String catalogueName, boolean newKeyAllowed) {
        a = typeUrl;
        b = primitiveName;
        c = catalogueName;
        d = newKeyAllowed;
    }

    public String v() { return a; }

    public String u() { return b; }

    public String x() { return c; }

    public boolean w() { return d; }
}
