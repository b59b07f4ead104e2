/*
 * Reports the outcome of a mediation ad load: onSuccess delivers the loaded ad, onFailure the
 * AdError.
 */
package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    /**
     * Returns the callback object that goes with the ad just delivered.
     */
    @RecentlyNonNull
    MediationAdCallbackT onSuccess(@RecentlyNonNull MediationAdT ad);

    void onFailure(@RecentlyNonNull com.google.android.gms.ads.AdError adError);
}
