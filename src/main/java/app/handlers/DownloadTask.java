package app.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import downloads.DownloadClient;

/**
 * The in-app update check made once the main screen shows. An available update is offered through
 * the Play Store under request 238; the client is released in MainActivity.onStop.
 */
public final class DownloadTask implements DownloadClient.Listener {
    public final Context context;
    public final Activity activity;
    public final DownloadClient client;
    public final DownloadClient.Listener callback;

    @Override
    public final void onUpdateInfo(boolean updateAvailable) {
        if (updateAvailable) {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("market://details?id=" + context.getPackageName())), 238);
        }
    }

    /**
     * A result other than RESULT_OK means the update was not taken; it is logged.
     */
    public final void onUpdateResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            Log.d("DownloadTask", "Update flow failed, result " + resultCode);
        }
    }

    public DownloadTask(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.client = new DownloadClient(context);
        this.callback = this;
        client.register(callback);
        client.checkForUpdate(callback);
    }
}
