/*
 * Finishes a Unity interstitial show. Both outcomes run onDone right away, clear the ready
 * placement and call initializeAndLoad to get the next one. Only a completed show, in any
 * completion state, counts toward the shownCount cap.
 */
package app.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

// Unity interstitial full screen content listener
public class UnityShowListener implements IUnityAdsShowListener {
    public final Runnable onDone;
    public final Activity activity;

    public UnityShowListener(Runnable onDone, Activity activity) {
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        AdsHelper.runSafely(onDone);
        // Must be cleared, because onUnityAdsReady ignores new ready placements while one is
        // stored.
        AdsHelper.readyPlacement.set(null);
        AdsHelper.shownCount++;
        AdsHelper.UnityInterstitialHelper.initializeAndLoad(activity);
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
        AdsHelper.runSafely(onDone);
        AdsHelper.readyPlacement.set(null);
        AdsHelper.UnityInterstitialHelper.initializeAndLoad(activity);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }
}
