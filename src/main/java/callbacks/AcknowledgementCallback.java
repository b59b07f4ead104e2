/*
 * Handles the billing client's reply to acknowledging one purchase: a zero response code grants it
 * through ResultCompleter, anything else is logged and, while retries remain, a PurchaseRetryTask
 * is posted to the main thread.
 */
package callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import billing.PurchaseRetryTask;

import billingsupport.AcknowledgePurchaseResponseListener;
import billingsupport.BillingResult;

import com.android.billingclient.api.Purchase;

import purchases.ResultCompleter;

/**
 * An acknowledged purchase counts; a failed acknowledgement is retried by PurchaseRetryTask, at
 * most three times, two seconds apart.
 */
public final class AcknowledgementCallback implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final Activity activity;
    public final int retriesDoneCount;

    public AcknowledgementCallback(Purchase purchase, Activity activity, int retriesDoneCount) {
        this.purchase = purchase;
        this.activity = activity;
        this.retriesDoneCount = retriesDoneCount;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.responseCode == 0) {
            ResultCompleter.grant(activity, purchase);
            return;
        }
        Log.d("_LOG_DEV", "Acknowledgement failed : " + result.responseCode + " " + result.debugMessage);
        // With 0, 1 or 2 retries already done, a retry is posted; from 3 on, the failure is only
        // logged.
        if (retriesDoneCount < 3) {
            new Handler(Looper.getMainLooper()).postDelayed(new PurchaseRetryTask(purchase, retriesDoneCount, activity), 2000);
        }
    }
}
