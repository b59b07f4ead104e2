/*
 * Finishes a shown AdMob interstitial. On dismissal or a failed show it runs the caller's
 * follow-up action, clears AdsHelper.interstitialAd and loads the next ad, so showOrRun sees no
 * AdMob ad until that load succeeds.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdMobInterstitialCallback extends FullScreenContentCallback {
    public final Runnable onDone;
    public final Activity activity;
    public AdMobInterstitialCallback(Runnable onDone,Activity activity) {
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        new Handler().postDelayed(new SafeRunnable(onDone,1), 100);
        AdsHelper.interstitialAd = null;
        // Only a dismissed ad raises shownCount here; a failed show does not count toward the cap
        // of three.
        AdsHelper.shownCount++;
        AdsHelper.AdMobInterstitialHelper.load(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdsHelper.runSafely(onDone);
        AdsHelper.interstitialAd = null;
        AdsHelper.AdMobInterstitialHelper.load(activity);
    }
}
