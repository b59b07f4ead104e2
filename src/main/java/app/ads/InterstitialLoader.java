/*
 * Loads an app-open format ad into the static interstitialAd through the adsdk classes. A load is
 * attempted only while AdsHelper.canShowAds allows it. Each attempt picks one of two ad unit ids
 * at random and adds a test device to the request. The load callback sets interstitialAd on
 * success and clears it on failure, and InterstitialDismissCallback clears it and reloads after
 * each show.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;

import java.util.Random;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;

import adsdk.AdLogger;
import adsdk.AdManager;
import adsdk.AdManagerCreator;
import adsdk.AdSizeParcel;
import adsdk.AppOpenLoadCallbackWrapper;
import adsdk.AppOpenOrientation;
import adsdk.InternalRequest;
import adsdk.InternalRequestBuilder;
import adsdk.MediationAdapterFactory;
import adsdk.RequestParcelFactory;
import adsdk.SdkSingletons;

public final class InterstitialLoader {

    /**
     * Null until a load succeeds, and null again after a failed load or a show.
     */
    public static AppOpenAd interstitialAd;

    public static final String[] adUnitIds = {
            "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_2"
    };

    public static void loadInterstitial(final Activity activity) {

        if (AdsHelper.canShowAds(activity)) {

            AppOpenAd.AppOpenAdLoadCallback interstitialAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    interstitialAd = ad;
                }
            };

            String adUnitId = adUnitIds[new Random().nextInt(adUnitIds.length)];
            InternalRequestBuilder requestBuilder = new InternalRequestBuilder();
            requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
            InternalRequest request = new InternalRequest(requestBuilder);
            // Throws when activity is null, before any ad manager is created.
            Preconditions.checkNotNull(activity, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            MediationAdapterFactory adapterFactory = new MediationAdapterFactory();
            RequestParcelFactory requestFactory = RequestParcelFactory.INSTANCE;
            try {
                AdSizeParcel adSize = AdSizeParcel.fullScreen();
                AdManager adManager = new AdManagerCreator(SdkSingletons.INSTANCE.callbackExecutor, activity, adSize, adUnitId, adapterFactory, 1).create(activity, false);
                // When no manager is created, no load is made and interstitialAd keeps its earlier
                // value.
                if (adManager != null) {
                    adManager.setOrientation(new AppOpenOrientation(1));
                    adManager.setLoadCallback(new AppOpenLoadCallbackWrapper(interstitialAdLoadCallback, adUnitId));
                    adManager.loadAd(requestFactory.build(activity, request));
                }
            } catch (RemoteException e) {
                // A RemoteException is only logged, so the caller gets no error and interstitialAd
                // is unchanged.
                AdLogger.error("#007 Could not call remote method.", e);
            }

        }
    }

}
