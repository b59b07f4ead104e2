// Stand-in for Play Billing's BillingClientStateListener.
package billingsupport;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
