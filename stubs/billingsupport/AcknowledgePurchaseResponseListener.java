// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package billingsupport;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
