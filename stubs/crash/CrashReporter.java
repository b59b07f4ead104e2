// Stands in for Firebase Crashlytics: logs to logcat and keeps custom keys in memory.
package crash;

import android.util.Log;

import tracking.AnalyticsTracker;

public final class CrashReporter {
    private static final String TAG = "FirebaseCrashlytics";
    private static final CrashReporter INSTANCE = new CrashReporter();

    /** The core holding the custom keys. */
    public static final class Core {
        public final AnalyticsTracker tracker = new AnalyticsTracker();

        public void setCustomKey(String key, String value) {
            tracker.keys.put(key, value);
            tracker.executor.submit(new tracking.AnalyticsEventTask(tracker, tracker.keys.getAll(), false));
        }
    }

    public final Core core = new Core();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * The exception only goes to logcat in this stub, while Crashlytics stores it and sends it
     * with a later report.
     */
    public void record(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }

    public void report(Throwable throwable) {
        record(throwable);
    }

    public void logException(Throwable throwable) {
        record(throwable);
    }
}
