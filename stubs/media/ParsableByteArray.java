// Stand-in for the media-internal ParsableByteArray: big-endian reads from a byte array.
package media;

public class ParsableByteArray {
    public final byte[] data;
    public int position;
    public final int limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public int bytesLeft() { return limit - position; }

    public int limit() { return limit; }

    public int getPosition() { return position; }

    /**
     * There is no range check here, unlike the library's version, which rejects a position outside
     * 0 to limit.
     */
    public void setPosition(int position) { this.position = position; }

    public void skipBytes(int count) { position += count; }

    public int readUnsignedByte() { return data[position++] & 255; }

    public int readUnsignedShort() { return (readUnsignedByte() << 8) | readUnsignedByte(); }

    public int readInt() { return (readUnsignedShort() << 16) | readUnsignedShort(); }
}
