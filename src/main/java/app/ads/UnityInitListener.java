/*
 * Connects Unity initialization to a waiting Unity banner: success loads that slot's banner, and
 * failure makes its BannerManager drop Unity (code 1) and try the next network.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

// Unity ads initialization listener
public class UnityInitListener implements IUnityAdsInitializationListener {

    public final BannerManager.UnityBannerSlot unitySlot;

    public UnityInitListener(BannerManager.UnityBannerSlot unitySlot) {
        this.unitySlot = unitySlot;
    }

    @Override
    public void onInitializationComplete() {
        unitySlot.loadBanner();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        unitySlot.manager.tryNextNetwork(1);
    }
}
