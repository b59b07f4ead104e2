/*
 * Listens to one AdMob banner: a loaded banner is shown, and a failed one is hidden while
 * BannerManager drops Google (code 0) and tries the next network.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener{

    public final BannerManager.AdMobBannerSlot holder;

    public BannerAdListener(BannerManager.AdMobBannerSlot holder) {
        this.holder = holder;

    }


    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        holder.adView.setVisibility(View.GONE);
        holder.manager.tryNextNetwork(0);
    }
    @Override
    public void onAdLoaded() {
        holder.adView.setVisibility(View.VISIBLE);
    }
}
