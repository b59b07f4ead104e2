/*
 * Passes on at most contentLength bytes and ends the stream once exactly that many have been
 * consumed downstream. Bytes beyond the limit, and bytes the downstream did not take, stay in the
 * caller's buffer. A normal end that comes before the full length becomes a PrematureEndException.
 */
package app.httpstream;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.FilteredDataEmitter;

public class LengthLimitedStream extends FilteredDataEmitter {

    public long bytesRead;
    public long contentLength;
    public ByteBufferList pending = new ByteBufferList();

    public LengthLimitedStream(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        int remaining = bb.remaining;
        // Example: contentLength 100, bytesRead 90 and 30 incoming bytes give need 10, so 20 bytes
        // stay in bb.
        long need = Math.min(contentLength - bytesRead, remaining);
        bb.get(pending, (int) need);
        int pendingRemaining = pending.remaining;
        super.onDataAvailable(emitter, pending);
        // Counts only what super.onDataAvailable consumed. Anything left in pending goes back to bb on the next
        // line.
        bytesRead += pendingRemaining - pending.remaining;
        pending.get(bb, pending.remaining);

        if (bytesRead == contentLength) {
            report(null);
        }
    }

    @Override
    public void report(Exception ex) {
        if (ex == null && bytesRead != contentLength)
            ex = new PrematureEndException("End of data reached before content length was read: " + bytesRead + "/" + contentLength + " Paused: " + isPaused());
        super.report(ex);
    }

}
