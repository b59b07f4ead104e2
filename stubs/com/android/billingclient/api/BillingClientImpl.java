// Stand-in for Play Billing's client implementation: state, feature flags and calls to the bound service.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import billingsupport.BillingResponseCode;
import billingsupport.BillingResult;
import billingsupport.BillingServiceConnection;
import billingsupport.ConnectionContext;
import billingsupport.InAppBillingService;
import billingsupport.PurchasesUpdatedListener;
import billingsupport.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final ConnectionContext d;
    public final Context e;
    public BillingServiceConnection g;
    public InAppBillingService service;
    /** Supported: h subscriptions, j extra buy params, k API 9 (acknowledge), m offer id tokens, n API 15, o multi-item. */
    public boolean h, j, k, m, n, o;
    /** Pending purchases enabled. */
    public final boolean p;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.b = version != null ? version : "3.0";
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d = new ConnectionContext(this.e, listener);
    }

    @Override
    public boolean isReady() {
        return a == 2 && service != null && g != null;
    }

    /** The handler of the calling thread's looper, else the main one. */
    public Handler c() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Reports a purchase-flow result to the purchases-updated listener on the main thread. */
    public void d(BillingResult result) {
        c.post(() -> d.receiver.listener.onPurchasesUpdated(result, null));
    }

    /** The result for a call that could not be made. */
    public BillingResult e() {
        return a == 0 || a == 3 ? BillingResponseCode.SERVICE_DISCONNECTED : BillingResponseCode.ERROR;
    }

    /**
     * Runs a service call. The stand-in service lives in this process and answers at once, so the
     * task runs here and is done before any timeout.
     */
    public Future<?> f(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<?> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, u1.g_2 listener) {
        if (!isReady()) {
            listener.b(BillingResponseCode.SERVICE_DISCONNECTED, null);
            return;
        }
        Handler handler = c();
        f(() -> {
            Bundle skus = new Bundle();
            skus.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(params.skuList));
            Bundle answer = service.getSkuDetails(3, e.getPackageName(), params.type, skus);
            BillingResult result = BillingResponseCode.of(answer);
            List<SkuDetails> details = new ArrayList<>();
            ArrayList<String> list = answer == null ? null : answer.getStringArrayList("DETAILS_LIST");
            if (list != null) {
                for (String json : list) {
                    details.add(new SkuDetails(json));
                }
            }
            handler.post(() -> listener.b(result, result.responseCode == 0 ? details : null));
            return null;
        }, 30000L, () -> listener.b(BillingResponseCode.SERVICE_TIMEOUT, null), handler);
    }
}
