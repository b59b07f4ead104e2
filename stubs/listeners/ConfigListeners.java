// Stands in for Remote Config's continuation after the defaults are stored.
package listeners;

import android.util.Log;

import configdata.RemoteConfigDefaults;
import remoteconfig.ConfigTask;

public final class ConfigListeners implements ConfigTask.Continuation<RemoteConfigDefaults> {
    public static final ConfigListeners LISTENER = new ConfigListeners();

    @Override
    public ConfigTask<Void> then(RemoteConfigDefaults defaults) {
        Log.d("FirebaseRemoteConfig", "Defaults stored: " + defaults.configs.length() + " keys");
        return ConfigTask.forResult(null);
    }
}
