/*
 * Retries acknowledgement of one purchase by calling BillingManager.handlePurchaseAcknowledgement
 * with the attempt count plus one. For example, a task built with attempt 0 retries as attempt 1.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public final class PurchaseRetryTask implements Runnable {
    public final int attempt;
    public final Activity activity;
    public final Purchase purchase;

    public PurchaseRetryTask(Purchase purchase, int attempt, Activity activity) {
        this.purchase = purchase;
        this.attempt = attempt;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BillingManager.handlePurchaseAcknowledgement(this.purchase, this.attempt + 1, this.activity);
    }
}
