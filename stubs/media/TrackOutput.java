// Stand-in for the media-internal TrackOutput: sampleData takes sample bytes, sampleMetadata the sample metadata.
package media;

public interface TrackOutput {
    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
