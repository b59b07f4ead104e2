// Stands in for Firebase Remote Config: local only, it serves the defaults the app stores.
package remoteconfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import configdata.RemoteConfigDefaults;

public final class RemoteConfigClient {
    /** Holds the in-app defaults. */
    public static final class DefaultsStore {
        private volatile RemoteConfigDefaults defaults;

        public ConfigTask<RemoteConfigDefaults> put(RemoteConfigDefaults defaults) {
            this.defaults = defaults;
            return ConfigTask.forResult(defaults);
        }
    }

    public final DefaultsStore defaultsStore = new DefaultsStore();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    public volatile RemoteConfigSettings settings = new RemoteConfigSettings.Builder().build();

    /** Fetches nothing (no server here) and activates nothing new: completes with false. */
    public ConfigTask<Boolean> refresh() {
        return ConfigTask.forResult(Boolean.FALSE);
    }

    /** The string value for the key, or "" when no default has it. */
    public String getString(String key) {
        RemoteConfigDefaults values = defaultsStore.defaults;
        return values == null ? "" : values.configs.optString(key, "");
    }
}
