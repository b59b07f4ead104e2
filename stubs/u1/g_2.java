// Stand-in for Play Billing's SkuDetailsResponseListener.
package u1;

import billingsupport.BillingResult;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface g_2 {
    void b(BillingResult result, List<SkuDetails> details);
}
