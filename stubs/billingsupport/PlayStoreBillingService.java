// Stand-in for the Play Store's billing service: a local service a host registers as com.android.vending's.
package billingsupport;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

/**
 * Answers product details from res/raw/billing_catalogue.json, holds no purchase at first and
 * answers every purchase unpaid (USER_CANCELED) until a test calls answerPaid(true).
 */
public class PlayStoreBillingService extends Service {
    private static boolean paid;
    private final List<JSONObject> owned = new ArrayList<>();
    private final LocalBinder binder = new LocalBinder();

    /** Test hook only: whether purchases are answered paid from now on. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private JSONObject product(String sku, String type) {
        int id = getResources().getIdentifier("billing_catalogue", "raw", getPackageName());
        try (InputStream in = getResources().openRawResource(id); Scanner scanner = new Scanner(in, "UTF-8")) {
            JSONArray catalogue = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject item = catalogue.getJSONObject(i);
                if (item.getString("productId").equals(sku) && item.getString("type").equals(type)) {
                    return item;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static Bundle answer(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }

    private static Bundle purchases(List<JSONObject> items) {
        Bundle bundle = answer(0, "");
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (JSONObject item : items) {
            skus.add(item.optString("productId"));
            data.add(item.toString());
            // Signatures are empty strings, where the Play Store signs each purchase's data.
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private JSONObject ownedItem(String token) {
        for (JSONObject item : owned) {
            if (item.optString("purchaseToken").equals(token)) {
                return item;
            }
        }
        return null;
    }

    private final class LocalBinder extends Binder implements InAppBillingService {
        LocalBinder() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // This stub answers 3 for "subs" at every version, where the Play Store answers 0 on
            // devices that support subscriptions.
            return apiVersion >= 3 && apiVersion <= 9 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                JSONObject item = product(sku, type);
                if (item != null) {
                    details.add(item.toString());
                }
            }
            Bundle bundle = answer(0, "");
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
            if (product(sku, type) == null) {
                return answer(4, "Item is not available for purchase.");
            }
            // Until answerPaid(true), a purchase answers 1 at once with no purchase screen, where
            // the Play Store answers a BUY_INTENT for an available item.
            if (!paid) {
                return answer(1, "The purchase was not paid.");
            }
            JSONObject purchase = new JSONObject();
            try {
                purchase.put("orderId", "GPA." + UUID.randomUUID()).put("packageName", packageName).put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false);
            } catch (JSONException e) {
                return answer(6, e.toString());
            }
            // Purchases live only in this instance's memory and are lost when the service is
            // recreated, while the Play Store keeps them for the account.
            owned.add(purchase);
            // The "purchase screen" is the PURCHASES_UPDATED broadcast the proxy activity sends.
            Intent updated = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(packageName);
            updated.putExtras(purchases(java.util.Collections.singletonList(purchase)));
            Bundle bundle = answer(0, "");
            bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(PlayStoreBillingService.this, owned.size(), updated,
                    PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type) {
            return purchases("inapp".equals(type) ? owned : new ArrayList<>());
        }

        @Override
        public Bundle acknowledgePurchase(int apiVersion, String packageName, String token) {
            JSONObject item = ownedItem(token);
            if (item == null) {
                return answer(8, "Item is not owned by the user.");
            }
            try {
                item.put("acknowledged", true);
            } catch (JSONException e) {
                return answer(6, e.toString());
            }
            return answer(0, "");
        }
    }
}
