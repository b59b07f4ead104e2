/*
 * Finishes a shown app-open ad stored in InterstitialLoader. Dismissal runs onDismiss about 250 ms
 * later, a failed show runs it at once, and both outcomes clear the stored ad and load another.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Interstitial callback to run a given runnable on dismiss.
 */
public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final Runnable onDismiss;
    public final Activity activity;

    public InterstitialDismissCallback(Runnable onDismiss, Activity activity) {
        this.onDismiss = onDismiss;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        new Handler().postDelayed(new SafeRunnable(onDismiss,0), 250);
        // Unlike AdMobInterstitialCallback, this does not raise shownCount.
        InterstitialLoader.interstitialAd = null;
        InterstitialLoader.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialLoader.interstitialAd = null;
        AdsHelper.runSafely(onDismiss);
        InterstitialLoader.loadInterstitial(activity);
    }

}
