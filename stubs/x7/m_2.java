// Stand-in for the async library's byte-buffer list (obfuscated form used by app.httpstream).
package x7;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class m_2 {
    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public int c;

    public static ByteBuffer j(int size) {
        return ByteBuffer.allocate(size);
    }

    // Returns a buffer to the pool; this stand-in keeps no pool.
    public static void m(ByteBuffer buffer) {
    }

    public m_2 a(ByteBuffer buffer) {
        c += buffer.remaining();
        buffers.addLast(buffer);
        return this;
    }

    public m_2 b(ByteBuffer buffer) {
        c += buffer.remaining();
        buffers.addFirst(buffer);
        return this;
    }

    public int p() {
        return buffers.size();
    }

    public ByteBuffer o() {
        ByteBuffer buffer = buffers.pollFirst();
        if (buffer == null) return ByteBuffer.allocate(0);
        c -= buffer.remaining();
        return buffer;
    }

    // Moves the first length bytes to the end of target.
    public void d(m_2 target, int length) {
        while (length > 0 && !buffers.isEmpty()) {
            ByteBuffer first = o();
            if (first.remaining() > length) {
                ByteBuffer part = first.slice();
                part.limit(length);
                first.position(first.position() + length);
                b(first);
                first = part;
            }
            length -= first.remaining();
            target.a(first);
        }
    }
}
