// Stand-in for the HTTP library's compressed-body reader state used by app.httpstream.
package app.httpstream;

import x7.v_2;

public class FrameReaderState {
    public final FrameReader frameReader;
    public final v_2 source;
    public boolean updateChecksum;
    public int step;

    public FrameReaderState(FrameReader frameReader, v_2 source) {
        this.frameReader = frameReader;
        this.source = source;
    }

    public void next() {
        step++;
    }
}
