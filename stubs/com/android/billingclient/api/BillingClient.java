// Stand-in for Play Billing's BillingClient.
package com.android.billingclient.api;

import billingsupport.SkuDetailsParams;

public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, u1.g_2 listener);
}
