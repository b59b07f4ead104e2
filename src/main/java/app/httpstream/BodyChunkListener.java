/*
 * Receives the bytes of a block whose length HeaderChunkListener read, adds them to the gzip CRC
 * when checksum updating is on, and moves the shared GzipHeaderState to its next step.
 */
package app.httpstream;

import com.koushikdutta.async.PushParser;
import com.koushikdutta.async.http.filter.GzipHeaderState;

public class BodyChunkListener implements PushParser.ParseCallback<byte[]> {
    public final HeaderChunkListener parent;

    public BodyChunkListener(HeaderChunkListener parent) {
        this.parent = parent;
    }

    @Override
    public void parsed(byte[] body) {
        GzipHeaderState state = parent.state;
        if (state.updateChecksum)
            state.filter.crc.update(body, 0, body.length);
        state.next();
    }
}
