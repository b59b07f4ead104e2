package app.httpstream;

import java.nio.ByteOrder;

import x7.v_2;

public class HeaderChunkListener implements v_2.b_2<byte[]> {
    public final FrameReaderState state;

    public HeaderChunkListener(FrameReaderState state) {
        this.state = state;
    }

    @Override
    public void a(byte[] header) {
        FrameReaderState state = this.state;
        if (state.updateChecksum) {
            state.frameReader.checksum.update(header, 0, 2);
        }
        // Block size is two little-endian bytes masked to 0..65535. Bytes 0x10 0x01 give 272.
        int blockSize = FrameReader.readShort(header, 0, ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
        state.source.a(blockSize, new BodyChunkListener(this));
    }
}
