// Stand-in for the AdMob AppOpenAd, loaded through the SDK's internal manager, with its AppOpenAdLoadCallback.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
