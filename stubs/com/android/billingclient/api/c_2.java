// Stand-in for Play Billing's purchases-query task: asks the service for owned items of a type.
package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Handler;

import billingsupport.BillingResponseCode;
import billingsupport.BillingResult;
import billingsupport.PurchasesResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class c_2 implements Callable<Void> {
    private final BillingClientImpl client;
    private final String type;
    private final PurchasesResponseListener listener;
    private final Handler handler;

    public c_2(BillingClientImpl client, String type, PurchasesResponseListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
        this.handler = client.c();
    }

    @Override
    public Void call() throws Exception {
        Bundle answer = client.service.getPurchases(client.k ? 9 : 3, client.e.getPackageName(), type);
        BillingResult result = BillingResponseCode.of(answer);
        List<Purchase> purchases = Purchase.fromBundle(answer);
        handler.post(() -> listener.complete(result, purchases));
        return null;
    }
}
