package purchases;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import billing.BillingManager;
import billing.BillingPrefs;

import billingsupport.BillingResult;
import billingsupport.PurchasesResponseListener;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Takes the owned purchases the billing service answers: each purchased and acknowledged one
 * counts at once, the unacknowledged ones count once their acknowledgement succeeds.
 */
public final class ResultCompleter implements PurchasesResponseListener {
    public final Activity activity;

    public ResultCompleter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(BillingResult result, List<Purchase> purchases) {
        if (result.responseCode != 0 || purchases == null) {
            Log.d("_LOG_DEV", "Error while querying purchases : " + result.responseCode + " " + result.debugMessage);
            return;
        }
        for (Purchase purchase : purchases) {
            // purchaseState 4 is a pending purchase, which does not count yet.
            if (purchase.c.optInt("purchaseState", 1) != 4 && purchase.c.optBoolean("acknowledged", true)) {
                grant(activity, purchase);
            }
        }
        BillingManager.acknowledgeUnackedPurchases(purchases, activity);
    }

    /** Records the purchased item ("upgrade_to_pro", "remove_ads") in the "billing" preferences. */
    public static void grant(Context context, Purchase purchase) {
        String sku = purchase.c.optString("productId");
        context.getSharedPreferences("billing", 0).edit().putBoolean(sku, true).apply();
        BillingPrefs.updateStatus(sku.equals("upgrade_to_pro") ? Boolean.TRUE : null, sku.equals("remove_ads") ? Boolean.TRUE : null);
    }
}
