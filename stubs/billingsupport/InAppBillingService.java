// Stand-in for the Play Store's in-app billing service interface, as the billing client calls it.
package billingsupport;

import android.os.Bundle;
import android.os.IInterface;

public interface InAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when the API version supports the item type, else 3 (BILLING_UNAVAILABLE). */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** DETAILS_LIST: the JSON of each product in ITEM_ID_LIST. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);

    /** BUY_INTENT when the purchase is answered paid, else the failure's RESPONSE_CODE. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams);

    /** INAPP_PURCHASE_DATA_LIST / INAPP_DATA_SIGNATURE_LIST of the owned items. */
    Bundle getPurchases(int apiVersion, String packageName, String type);

    Bundle acknowledgePurchase(int apiVersion, String packageName, String token);
}
