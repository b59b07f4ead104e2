// Stand-in for AdMob's internal app open load callback wrapper: hands the result to the app's callback.
package adsdk;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenLoadCallbackWrapper {
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final String adUnitId;

    public AppOpenLoadCallbackWrapper(AppOpenAd.AppOpenAdLoadCallback loadCallback, String adUnitId) {
        this.loadCallback = loadCallback;
        this.adUnitId = adUnitId;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        loadCallback.onAdFailedToLoad(error);
    }
}
