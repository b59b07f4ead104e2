// Stands in for the refresh observer on the splash screen: the posted tasks swap the splash, so it only logs.
package storage;

import android.util.Log;

import remoteconfig.ConfigTask;

public final class SplashActions implements ConfigTask.CompleteListener {
    public static final SplashActions LISTENER = new SplashActions();

    @Override
    public void onComplete(ConfigTask<?> task) {
        if (task.isSuccessful()) {
            Log.d("_LOG_DATABASE", "Config params updated: " + task.getResult());
        }
    }
}
