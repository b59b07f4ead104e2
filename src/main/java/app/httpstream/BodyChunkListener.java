package app.httpstream;

import x7.v_2;

/**
 * Handles one block body. It updates the checksum when enabled, then advances the reader state.
 */
public class BodyChunkListener implements v_2.b_2<byte[]> {
    public final HeaderChunkListener parent;

    public BodyChunkListener(HeaderChunkListener HeaderChunkListener) {
        this.parent = HeaderChunkListener;
    }

    @Override
    public void a(byte[] body) {
        FrameReaderState state = parent.state;
        if (state.updateChecksum)
            state.frameReader.checksum.update(body, 0, body.length);
        state.next();
    }
}
