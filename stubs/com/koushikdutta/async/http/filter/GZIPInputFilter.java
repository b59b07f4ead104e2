// Stand-in for AndroidAsync's GZIPInputFilter (com.koushikdutta.async.http.filter): its header checksum and short reader.
package com.koushikdutta.async.http.filter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;

public class GZIPInputFilter {
    public final CRC32 crc = new CRC32();

    public static short peekShort(byte[] src, int offset, ByteOrder order) {
        return ByteBuffer.wrap(src, offset, 2).order(order).getShort();
    }
}
