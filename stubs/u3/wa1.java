// Stand-in for the crypto-internal KeysetHandle.
package u3;

public class wa1 {
    public final av0 a;

    public wa1(av0 keyset) {
        a = keyset;
    }
}
