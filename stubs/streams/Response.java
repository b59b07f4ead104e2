// Stand-in for the HTTP client library's response body: the bytes collected; data is one received chunk.
package streams;

import java.nio.ByteBuffer;

import net.BufferList;

public class Response extends BufferList {
    public ByteBuffer data;

    public void copyInto(BufferList target, ByteBuffer data) {
        target.add(data);
    }
}
