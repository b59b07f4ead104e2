// Stand-in for the media-internal TrackOutput: f takes sample bytes, b the sample metadata.
package u3;

public interface dt1 {
    void f(l7_2 data, int length);

    void b(long timeUs, int flags, int size, int offset, Object cryptoData);
}
