package app.httpstream;

import x7.m_2;
import x7.n_2;
import x7.s_2;

public class LengthLimitedStream extends s_2 {

    public long bytesRead;
    public long contentLength;
    public m_2 pending = new m_2();

    public LengthLimitedStream(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public void b(n_2 emitter, m_2 bb) {
        int remaining = bb.c;
        // Takes at most what is still owed. With contentLength 100, bytesRead 90 and 30 bytes
        // available, need is 10.
        long need = Math.min(contentLength - bytesRead, remaining);
        bb.d(pending, (int) need);
        int pendingRemaining = pending.c;
        super.b(emitter, pending);
        // Counts only what super.b consumed. Anything left in pending goes back to bb on the next
        // line.
        bytesRead += pendingRemaining - pending.c;
        pending.d(bb, pending.c);

        // Completes with no error once exactly contentLength bytes have passed.
        if (bytesRead == contentLength) {
            n((Exception) null);
        }
    }

    @Override
    public void n(Exception ex) {
        // Ending without an error before the full length arrived is turned into a
        // PrematureEndException.
        if (ex == null && bytesRead != contentLength)
            ex = new PrematureEndException("End of data reached before content length was read: " + bytesRead + "/" + contentLength + " Paused: " + e());
        super.n(ex);
    }

}
