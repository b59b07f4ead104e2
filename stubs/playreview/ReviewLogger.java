// Stand-in for Play Core's review-service logger: formats and writes to the Android log.
package playreview;

import android.util.Log;

public final class ReviewLogger {
    private final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    /** Logs an error. */
    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    /** Logs an info message. */
    public void info(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
