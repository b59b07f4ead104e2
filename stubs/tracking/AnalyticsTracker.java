// Stands in for Crashlytics' user-keys holder and its background worker.
package tracking;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AnalyticsTracker {
    /** Custom keys, safe to use from any thread. */
    public static final class Keys {
        private final Map<String, String> map = new HashMap<>();

        /**
         * Uncapped, unlike Crashlytics, which keeps 64 keys and cuts values at 1024 characters.
         */
        public synchronized void put(String key, String value) {
            map.put(key, value);
        }

        public synchronized void putAll(Map<String, String> values) {
            map.putAll(values);
        }

        public synchronized Map<String, String> getAll() {
            return new HashMap<>(map);
        }
    }

    public final Keys keys = new Keys();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crashlytics-keys");
        thread.setDaemon(true);
        return thread;
    });
}
