// Stand-in for AdMob's BaseAdView: holds the listener; a load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adsdk.SdkSingletons;

public class BaseAdView extends FrameLayout {
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike AdMob, no request is sent: every load reports a no-fill failure (code 3).
     */
    public void loadAd(AdRequest adRequest) {
        final AdListener listener = adListener;
        if (listener != null) SdkSingletons.INSTANCE.callbackExecutor.execute(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
