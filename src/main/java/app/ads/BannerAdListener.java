package app.ads;

import android.view.View;

import o2.k_2;

public class BannerAdListener extends o2.b_2{

    public final BannerManager.AdMobBannerSlot holder;

    public BannerAdListener(BannerManager.AdMobBannerSlot holder) {
        this.holder = holder;

    }


    @Override
    public void c(k_2 error) {
        // Hides the failed view and passes 0 so the manager drops Google and tries the next
        // network.
        holder.adView.setVisibility(View.GONE);
        holder.manager.tryNextNetwork(0);
    }
    @Override
    public void e() {
        holder.adView.setVisibility(View.VISIBLE);
    }
}
