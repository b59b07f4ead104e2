/*
 * Decides whether an interstitial may be shown and holds the shared state for two interstitial
 * sources, AdMob and Unity. Loading stores the ready AdMob ad in interstitialAd and the first
 * ready Unity placement in readyPlacement. The show callbacks clear these after a show and start a
 * reload. showOrRun reads both fields and either hands the follow-up action to
 * InterstitialShowTask on the UI thread or runs it at once. shownCount is raised by
 * AdMobInterstitialCallback on dismissal and by UnityShowListener on a completed show. It is
 * static, so the cap of three counts per process.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import billing.BillingPrefs;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ui.InterstitialShowTask;

import util.ArrayUtil;

/**
 * Control ads globally application wide.
 * To avoid confusion, this class controls only interstitial ads.
 */
public final class AdsHelper {

    /**
     * The first Unity placement reported ready, or null. onUnityAdsReady sets it, and a Unity
     * error or the end of a show clears it.
     */
    public static final AtomicReference<String> readyPlacement = new AtomicReference<>(null);

    /**
     * The loaded AdMob interstitial, or null while none is ready.
     */
    public static InterstitialAd interstitialAd = null;
    public static int shownCount = 0;

    public static boolean canShowAds(Activity activity) {
        // Once shownCount reaches 3 this is false whatever BillingPrefs reports.
        return BillingPrefs.shouldShowAds(activity) & shownCount < 3;
    }

    /**
     * call run() on runnable safely (only if != null).
     */
    public static void runSafely(Runnable runnable) {
        if (runnable == null) return;
        runnable.run();
    }

    /**
     * Try to show an interstitial ad and perform an operation
     * after the interstitial is closed. If no ad can be shown,
     * perform the operation immediately.
     */
    public static void showOrRun(Activity activity, Runnable onDone) {

        // Counts as failed only when neither source has an ad: the stored Unity placement is not
        // READY and no AdMob ad is loaded. One ready source is enough to try showing.
        boolean failed = UnityInterstitialHelper.getPlacementReadyState() == 0
                && interstitialAd == null;
        // onDone runs directly when ads are disabled or nothing is loaded. Otherwise
        // InterstitialShowTask takes ownership of onDone.
        boolean shouldRun = !canShowAds(activity)| failed;
        if (shouldRun) {
            runSafely(onDone);
        } else {
            activity.runOnUiThread(new InterstitialShowTask(activity,onDone));
        }
    }

    public static class AdMobInterstitialHelper {
        public static final String[] adUnitIds = {

                "YOUR_AD_UNIT_ID_6",
        };

        public static void load(final Activity activity) {
            if (canShowAds(activity)) {
                MobileAds.initialize(activity);
                // Picks a unit id at random. With the single entry here, the pick is always index
                // 0.
                String adUnitId = adUnitIds[new Random().nextInt(adUnitIds.length)];
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());

                // The callbacks only replace interstitialAd. After a failed load it stays null, so
                // showOrRun shows an ad only if a Unity placement is ready.
                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        Log.d("_LOG_MANAGER","Ad Error(G) : "+loadAdError.getMessage());
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.d("_LOG_MANAGER","Ad Loaded(G)");
                    }
                });
            }
        }

    }

    public static class UnityInterstitialHelper {

        public static final String[] placements = new String[]{"Home_Interstitial","Main_Interstitial"};

        public static void initializeAndLoad(Activity activity) {
            if (canShowAds(activity)) {
                // A new listener is registered on each call that passes canShowAds, and
                // UnityShowListener calls this method again after every show.
                UnityAds.addListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String placementId) {
                        // Check for previous ready placement and argument placementId in placements.
                        if (readyPlacement.get() != null | !ArrayUtil.contains(placements, placementId))
                            return;
                        // Only a placement from the placements array is kept, and a later ready
                        // event is ignored until this one is cleared.
                        readyPlacement.set(placementId);
                        Log.d("_LOG_MANAGER","Ad Loaded(Unity)");
                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                        // Reset to cancel ready placement.
                        readyPlacement.set(null);
                        Log.d("_LOG_MANAGER","Ad Error(Unity) : "+unityAdsError.name()+message);
                    }
                });
                UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false);
            }
        }

        /**
         * Returns 1 only when a placement is stored and Unity reports it READY, else 0. A stored
         * placement that is no longer READY gives 0 but is not cleared.
         */
        public static int getPlacementReadyState() {
            if (readyPlacement.get() == null)
                return 0;
            return UnityAds.getPlacementState(readyPlacement.get()) == UnityAds.PlacementState.READY ? 1 : 0;
        }
    }
}
