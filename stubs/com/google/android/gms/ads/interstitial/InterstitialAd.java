// Stand-in for the AdMob InterstitialAd: a load ends in the callback's failure (no fill).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adsdk.SdkSingletons;

public abstract class InterstitialAd {
    /**
     * Unlike AdMob, nothing is requested; the callback always gets a no-fill failure.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        SdkSingletons.INSTANCE.callbackExecutor.execute(() -> loadCallback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void show(Activity activity);
}
