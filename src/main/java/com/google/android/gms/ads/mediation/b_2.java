package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    /**
     * Both the argument and the returned callback are marked non-null for callers and
     * implementers.
     */
    @RecentlyNonNull
    MediationAdCallbackT b(@RecentlyNonNull MediationAdT ad);

    void e(@RecentlyNonNull adsdk.AdFailure callback);
}
