// Stand-in for AndroidAsync's FilteredDataSink (com.koushikdutta.async): filter() reshapes the data, write() writes it on.
package com.koushikdutta.async;

public abstract class FilteredDataSink {
    public final DataSink sink;
    public int mMaxBuffer;

    public FilteredDataSink(DataSink sink) {
        this.sink = sink;
    }

    public void filter(ByteBufferList bb) {
    }

    public void end() {
    }

    public void write(ByteBufferList bb) {
        filter(bb);
        sink.write(bb);
    }
}
