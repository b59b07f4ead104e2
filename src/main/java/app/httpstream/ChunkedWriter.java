package app.httpstream;

import java.nio.ByteBuffer;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.FilteredDataSink;

public class ChunkedWriter extends FilteredDataSink {

    public ChunkedWriter(DataSink sink) {
        super(sink);
        mMaxBuffer = 0;
    }

    /**
     * The length line is data.remaining in lowercase hex before CRLF, so a data.remaining of 26 gives "1a\r\n".
     */
    @Override
    public void filter(ByteBufferList data) {
        // Frame the data as one chunk: hex length line first, CRLF after the data
        data.addFirst(ByteBuffer.wrap((Integer.toString(data.remaining, 16) + "\r\n").getBytes()));
        data.add(ByteBuffer.wrap("\r\n".getBytes()));
    }

    @Override
    public void end() {
        // Write the terminating empty chunk
        mMaxBuffer = Integer.MAX_VALUE;
        write(new ByteBufferList());
        mMaxBuffer = 0;
    }

}
