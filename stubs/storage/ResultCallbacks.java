// Stands in for the refresh failure listener: logs the failure.
package storage;

import android.util.Log;

import remoteconfig.ConfigTask;

public final class ResultCallbacks implements ConfigTask.FailureListener {
    public static final ResultCallbacks LISTENER = new ResultCallbacks();

    @Override
    public void onFailure(Exception exception) {
        Log.e("_LOG_DATABASE", "Remote config refresh failed", exception);
    }
}
