// Stand-in for the HTTP library's compressed-body reader internals used by app.httpstream.
package app.httpstream;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

public class FrameReader {
    public final CRC32 checksum = new CRC32();

    public static short readShort(byte[] bytes, int offset, ByteOrder order) {
        return ByteBuffer.wrap(bytes, offset, 2).order(order).getShort();
    }
}
