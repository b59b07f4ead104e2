package app.httpstream;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.FilteredDataEmitter;
import com.koushikdutta.async.Util;

public class InflaterStream extends FilteredDataEmitter {

    public Inflater inflater;
    public ByteBufferList output = new ByteBufferList();

    public InflaterStream() {
        this.inflater = new Inflater();
    }

    @Override
    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        try {
            // The output buffer starts at twice bb.remaining. Each time it fills, it is queued and
            // replaced by one of double capacity, so 100 becomes 200, then 400.
            ByteBuffer buffer = ByteBufferList.obtain(bb.remaining * 2);

            while (bb.size() > 0) {
                ByteBuffer b = bb.remove();

                if (b.hasRemaining()) {
                    inflater.setInput(b.array(), b.arrayOffset() + b.position(), b.remaining());

                    // Keeps inflating this input slice until the inflater asks for more input or
                    // reports the end of the stream.
                    do {
                        int count = inflater.inflate(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                        ((Buffer) buffer).position(buffer.position() + count);
                        if (!buffer.hasRemaining()) {
                            // need to provide a new buffer on the next pass
                            ((Buffer) buffer).flip();
                            output.add(buffer);

                            buffer = ByteBufferList.obtain(buffer.capacity() * 2);
                        }
                    } while (!inflater.needsInput() && !inflater.finished());
                }

                ByteBufferList.reclaim(b);
            }

            ((Buffer) buffer).flip();
            // The last, partly filled buffer is queued even when nothing was inflated into it.
            output.add(buffer);

            Util.emitAllData(this, output);
        } catch (Exception ex) {
            // Inflate errors such as malformed data end the stream through report().
            report(ex);
        }
    }

    /**
     * report() calls end() on this inflater, so it cannot be used again after the stream finishes.
     */
    public InflaterStream(Inflater  inflater) {
        this.inflater = inflater;
    }

    @Override
    public void report(Exception ex) {
        // the remaining input can only be queried before the inflater is released
        if (ex != null && inflater.getRemaining() > 0)
            ex = new InflaterRemainderException("data still remaining in inflater", ex);
        inflater.end();
        super.report(ex);
    }

}
