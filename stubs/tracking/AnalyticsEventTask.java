// Stands in for Crashlytics' task that persists the custom keys (here: logged).
package tracking;

import android.util.Log;

import java.util.Map;

public final class AnalyticsEventTask implements Runnable {
    public final AnalyticsTracker tracker;
    public final Map<String, String> keys;
    public final boolean internal;

    public AnalyticsEventTask(AnalyticsTracker tracker, Map<String, String> keys, boolean internal) {
        this.tracker = tracker;
        this.keys = keys;
        this.internal = internal;
    }

    @Override
    public void run() {
        // internal only picks the prefix; Crashlytics stores the two key sets apart.
        Log.d("FirebaseCrashlytics", (internal ? "Internal keys: " : "Custom keys: ") + keys);
    }
}
