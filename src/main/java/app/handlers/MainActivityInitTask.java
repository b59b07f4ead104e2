/*
 * Runnable with three setup jobs chosen by the action number. Action 0 swaps the splash screen for
 * the main layout and creates the DownloadTask once. Action 1 fills the URL field and attaches a
 * banner ad. Any other value clears the URL field's error.
 */
package app.handlers;

import android.view.View;
import android.widget.LinearLayout;

import com.braratra.tester.MainActivity;
import com.braratra.tester.R;

import app.ads.BannerManager;
import app.config.RemoteConfigHolder;
import com.google.android.gms.ads.AdSize;

public final class MainActivityInitTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Hides the splash screen before showing the main layout, so the two never appear
                // together.
                mainActivity.splashLayout.setVisibility(View.GONE);
                mainActivity.mainLayout.setVisibility(View.VISIBLE);
                // Created only when absent, so running this more than once keeps the first
                // DownloadTask.
                if (mainActivity.downloadTask == null) {
                    mainActivity.downloadTask = new DownloadTask(mainActivity, mainActivity);
                }
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                // Restores the last URL, or the remotely configured first-time URL
                String string = mainActivity2.getSharedPreferences(mainActivity2.getString(R.string.KEY_url), 0).getString(mainActivity2.getString(R.string.KEY_url), RemoteConfigHolder.remoteConfig.get().getString("FirstTimeUserURL"));
                // An empty string, whether saved or from remote config, leaves the input
                // untouched, and so does a URL the launching intent brought.
                if (!string.isEmpty() && mainActivity2.getIntent().getData() == null) {
                    // Clearing and then appending, instead of calling setText with the URL, leaves
                    // the cursor after the URL and not at its start.
                    mainActivity2.urlInput.setText("");
                    mainActivity2.urlInput.append(string);
                }
                // The BannerManager gets the activity, the banner container and the standard
                // banner size. No reference to it is kept here.
                new BannerManager(mainActivity2, (LinearLayout) mainActivity2.findViewById(R.id.MainActivity_banner_Ad), AdSize.BANNER);
                return;
            default:
                // Removes any error message and icon on the URL field.
                this.activity.urlInput.setError(null);
                return;
        }
    }

    public MainActivityInitTask(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }
}
