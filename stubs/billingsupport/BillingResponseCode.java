// Stand-in for Play Billing's BillingResponseCode results.
package billingsupport;

/**
 * Play Billing's BillingResponseCode holds only int codes; these ready-made BillingResult values
 * with messages are not part of its public API.
 */
public final class BillingResponseCode {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult DEVELOPER_ERROR = new BillingResult(5, "Invalid arguments.");
    public static final BillingResult CLIENT_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult INVALID_SKU_TYPE = new BillingResult(5, "SKU type can't be empty.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = new BillingResult(-2, "Client does not support this feature.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_ID_TOKEN_NOT_SUPPORTED = new BillingResult(-2, "Client does not support offer id token.");

    /** The result a service answer carries. */
    public static BillingResult of(android.os.Bundle answer) {
        return new BillingResult(billingutil.BillingLogger.getResponseCode(answer, "BillingClient"),
                billingutil.BillingLogger.getDebugMessage(answer, "BillingClient"));
    }
}
