// Stand-in for AndroidAsync's DataSink (com.koushikdutta.async).
package com.koushikdutta.async;

public interface DataSink {
    void write(ByteBufferList bb);
}
