// Stand-in for AndroidAsync's ByteBufferList (com.koushikdutta.async): a list of byte buffers.
package com.koushikdutta.async;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class ByteBufferList {
    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public int remaining;

    public static ByteBuffer obtain(int size) {
        return ByteBuffer.allocate(size);
    }

    // Returns a buffer to the pool; this stand-in keeps no pool.
    public static void reclaim(ByteBuffer buffer) {
    }

    public ByteBufferList add(ByteBuffer buffer) {
        remaining += buffer.remaining();
        buffers.addLast(buffer);
        return this;
    }

    public void addFirst(ByteBuffer buffer) {
        remaining += buffer.remaining();
        buffers.addFirst(buffer);
    }

    public int size() {
        return buffers.size();
    }

    public ByteBuffer remove() {
        ByteBuffer buffer = buffers.pollFirst();
        if (buffer == null) return ByteBuffer.allocate(0);
        remaining -= buffer.remaining();
        return buffer;
    }

    // Moves the first length bytes to the end of into.
    public void get(ByteBufferList into, int length) {
        while (length > 0 && !buffers.isEmpty()) {
            ByteBuffer first = remove();
            if (first.remaining() > length) {
                ByteBuffer part = first.slice();
                part.limit(length);
                first.position(first.position() + length);
                addFirst(first);
                first = part;
            }
            length -= first.remaining();
            into.add(first);
        }
    }
}
