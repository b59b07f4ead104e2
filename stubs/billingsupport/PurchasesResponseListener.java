// Stand-in for Play Billing's purchases-query listener.
package billingsupport;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void complete(BillingResult result, List<Purchase> purchases);
}
