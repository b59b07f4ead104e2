/*
 * Chooses one full-screen ad path and hands onDone on to it: to a Unity show listener, to an AdMob
 * content callback, or straight to AdsHelper.runSafely when neither network has an ad, so the
 * caller's action follows in every branch.
 */
package ui;

import android.app.Activity;

import app.ads.AdMobInterstitialCallback;
import app.ads.AdsHelper;
import app.ads.UnityShowListener;

import com.unity3d.ads.UnityAds;

/**
 * Shows the ready Unity placement, else the loaded AdMob interstitial; onDone runs after it.
 */
public class InterstitialShowTask implements Runnable {
    public final Activity activity;
    public final Runnable onDone;

    public InterstitialShowTask(Activity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // Unity is tried first whenever its placement state reads 1, even if an AdMob interstitial
        // is also loaded; the placement id comes from the shared readyPlacement holder.
        if (AdsHelper.UnityInterstitialHelper.getPlacementReadyState() == 1) {
            UnityAds.show(activity, AdsHelper.readyPlacement.get(), new UnityShowListener(onDone, activity));
        } else if (AdsHelper.interstitialAd != null) {
            // The callback is set before show, so the dismissal reaches onDone.
            AdsHelper.interstitialAd.setFullScreenContentCallback(new AdMobInterstitialCallback(onDone, activity));
            AdsHelper.interstitialAd.show(activity);
        } else {
            AdsHelper.runSafely(onDone);
        }
    }
}
