/*
 * Reads a two-byte little-endian length, adds those two bytes to the CRC when enabled, then has
 * the parser read that many bytes for BodyChunkListener.
 */
package app.httpstream;

import java.nio.ByteOrder;

import com.koushikdutta.async.PushParser;
import com.koushikdutta.async.http.filter.GZIPInputFilter;
import com.koushikdutta.async.http.filter.GzipHeaderState;

public class HeaderChunkListener implements PushParser.ParseCallback<byte[]> {
    public final GzipHeaderState state;

    public HeaderChunkListener(GzipHeaderState state) {
        this.state = state;
    }

    @Override
    public void parsed(byte[] header) {
        if (state.updateChecksum) {
            state.filter.crc.update(header, 0, 2);
        }
        // Masking with 0xFFFF keeps the length unsigned, so the bytes FF FF give 65535 rather than
        // -1.
        int blockSize = GZIPInputFilter.peekShort(header, 0, ByteOrder.LITTLE_ENDIAN) & 0xFFFF;
        state.parser.readByteArray(blockSize, new BodyChunkListener(this));
    }
}
