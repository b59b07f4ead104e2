// Stand-in for the async library's list of byte buffers.
package net;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public class BufferList {
    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public int remaining;

    public static ByteBuffer obtain(int size) {
        return ByteBuffer.allocate(size);
    }

    public boolean isEmpty() {
        return remaining == 0;
    }

    public BufferList add(ByteBuffer buffer) {
        remaining += buffer.remaining();
        buffers.add(buffer);
        return this;
    }

    // Takes every byte out of the list; a null charset reads UTF-8.
    public String readString(Charset charset) {
        byte[] bytes = new byte[remaining];
        int at = 0;
        for (ByteBuffer b; (b = buffers.poll()) != null; ) {
            int n = b.remaining();
            b.get(bytes, at, n);
            at += n;
        }
        remaining = 0;
        return new String(bytes, charset != null ? charset : StandardCharsets.UTF_8);
    }
}
