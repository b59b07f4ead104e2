/*
 * Writes Crashlytics log lines under the fixed FirebaseCrashlytics tag. It always lets INFO and
 * higher through and asks Log.isLoggable about anything lower.
 */
package crashlytics;

import android.util.Log;

public class Logger {
    public static final Logger LOGGER;

    static {
        LOGGER = new Logger("FirebaseCrashlytics");
    }

    /**
     * The tag argument is not stored; every method logs under FirebaseCrashlytics.
     */
    public Logger(String tag) {
        super();
    }

    public final boolean isLoggable(int level) {
        // Example: WARN and ERROR always pass, while DEBUG and VERBOSE pass only when that tag's
        // level has been enabled.
        return level >= Log.INFO ? true : Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void debug(String message) {
        if(this.isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void error(String message) {
        if(this.isLoggable(Log.ERROR)) {
            Log.e("FirebaseCrashlytics", message, null);
        }
    }

    public void verbose(String message) {
        if(this.isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void warn(String message) {
        if(this.isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, null);
        }
    }

    public void warnWithException(String message, Throwable cause) {
        if(this.isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, cause);
        }
    }
}
