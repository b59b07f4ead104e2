// Stand-in for Play Billing's purchases-query timeout: the query answers SERVICE_TIMEOUT.
package billingsupport;

import billingutil.Placeholders;

public final class QueryTimeout implements Runnable {
    private final PurchasesResponseListener listener;

    public QueryTimeout(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.complete(BillingResponseCode.SERVICE_TIMEOUT, Placeholders.EMPTY);
    }
}
