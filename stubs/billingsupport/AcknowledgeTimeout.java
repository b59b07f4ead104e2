// Stand-in for Play Billing's acknowledgement timeout: the acknowledgement answers SERVICE_TIMEOUT.
package billingsupport;

public final class AcknowledgeTimeout implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeout(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_TIMEOUT);
    }
}
