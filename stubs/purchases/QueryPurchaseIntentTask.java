// Stand-in for Play Billing's plain buy-intent task (API 3): asks the service for a BUY_INTENT.
package purchases;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class QueryPurchaseIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails sku;
    private final String type;

    public QueryPurchaseIntentTask(BillingClientImpl client, SkuDetails sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(3, client.e.getPackageName(), sku.getSku(), type, null);
    }
}
