// Stand-in for Play Core's logger: formats and writes to the Android log.
package u3;

import android.util.Log;

public final class w20 {
    private final String tag;

    public w20(String tag) {
        this.tag = tag;
    }

    /** Logs an error. */
    public void b(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    /** Logs an info message. */
    public void e(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
