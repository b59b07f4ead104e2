// Stand-in for the state of AndroidAsync's GZIPInputFilter while it parses a gzip header.
package com.koushikdutta.async.http.filter;

import com.koushikdutta.async.PushParser;

public class GzipHeaderState {
    public final GZIPInputFilter filter;
    public final PushParser parser;
    public boolean updateChecksum;
    public int step;

    public GzipHeaderState(GZIPInputFilter filter, PushParser parser) {
        this.filter = filter;
        this.parser = parser;
    }

    public void next() {
        step++;
    }
}
