package app.httpstream;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

import x7.a0_2;
import x7.m_2;
import x7.n_2;
import x7.s_2;

public class InflaterStream extends s_2 {

    public Inflater inflater;
    public m_2 output = new m_2();

    public InflaterStream() {
        this.inflater = new Inflater();
    }

    @Override
    public void b(n_2 emitter, m_2 bb) {
        try {
            // The output buffer starts at twice bb.c. Each time it fills, it is queued and
            // replaced by one of double capacity, so 100 becomes 200, then 400.
            ByteBuffer buffer = m_2.j(bb.c * 2);

            while (bb.p() > 0) {
                ByteBuffer b = bb.o();

                if (b.hasRemaining()) {
                    b.remaining();
                    inflater.setInput(b.array(), b.arrayOffset() + b.position(), b.remaining());

                    // Keeps inflating this input slice until the inflater asks for more input or
                    // reports the end of the stream.
                    do {
                        int count = inflater.inflate(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                        ((Buffer) buffer).position(buffer.position() + count);
                        if (!buffer.hasRemaining()) {
                            // need to provide a new buffer on the next pass
                            ((Buffer) buffer).flip();
                            output.a(buffer);

                            buffer = m_2.j(buffer.capacity() * 2);
                        }
                    } while (!inflater.needsInput() && !inflater.finished());
                }

                m_2.m(b);
            }

            ((Buffer) buffer).flip();
            // The last, partly filled buffer is queued even when nothing was inflated into it.
            output.a(buffer);

            a0_2.a(this, output);
        } catch (Exception ex) {
            // Inflate errors such as malformed data end the stream through n().
            n(ex);
        }
    }

    /**
     * n() calls end() on this inflater, so it cannot be used again after the stream finishes.
     */
    public InflaterStream(Inflater  inflater) {
        this.inflater = inflater;
    }

    @Override
    public void n(Exception ex) {
        // the remaining input can only be queried before the inflater is released
        if (ex != null && inflater.getRemaining() > 0)
            ex = new InflaterRemainderException("data still remaining in inflater", ex);
        inflater.end();
        super.n(ex);
    }

}
