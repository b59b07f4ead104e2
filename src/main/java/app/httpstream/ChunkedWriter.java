package app.httpstream;

import java.nio.ByteBuffer;

import x7.l_2;
import x7.m_2;
import x7.p_2;

public class ChunkedWriter extends l_2 {

    public ChunkedWriter(p_2 sink) {
        super(sink);
        e = 0;
    }

    /**
     * The length line is data.c in lowercase hex before CRLF, so a data.c of 26 gives "1a\r\n".
     */
    @Override
    public void b(m_2 data) {
        // Frame the data as one chunk: hex length line first, CRLF after the data
        data.b(ByteBuffer.wrap((Integer.toString(data.c, 16) + "\r\n").getBytes()));
        data.a(ByteBuffer.wrap("\r\n".getBytes()));
    }

    @Override
    public void m() {
        // Write the terminating empty chunk
        e = Integer.MAX_VALUE;
        h(new m_2());
        e = 0;
    }

}
