// Stand-in for the media-internal ParsableByteArray: big-endian reads from a byte array.
package u3;

public class l7_2 {
    public final byte[] a;
    public int b;
    public final int c;

    public l7_2(byte[] data) {
        a = data;
        c = data.length;
    }

    public int l() { return c - b; }

    public int m() { return c; }

    public int o() { return b; }

    public void q(int position) { b = position; }

    public void u(int count) { b += count; }

    public int A() { return a[b++] & 255; }

    public int B() { return (A() << 8) | A(); }

    public int K() { return (B() << 16) | B(); }
}
