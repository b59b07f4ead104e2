/*
 * Connects the Play billing client. After a successful setup it queries in-app purchases and the
 * details of two SKUs. It also acknowledges purchases that are not yet acknowledged and opens the
 * upgrade screen. State is shared through the static client and serverSkuDetails fields.
 * startConnection must run before queryPurchases or handlePurchaseAcknowledgement, since both call
 * isReady on client without a null check; showUpgradeDialog returns false instead. Each billing
 * call reports failure by passing a BillingResponseCode value to its callback, not by throwing.
 */
package billing;

import billingutil.BillingLogger;
import billingutil.Callbacks;
import billingutil.Placeholders;
import billingutil.Result;

import purchases.ResultCompleter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.braratra.tester.Billing.BillingActivity;
import com.braratra.tester.R;

import callbacks.AcknowledgementCallback;
import app.events.ActionDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;

import storage.CallbackHolder;

import org.json.JSONObject;

import billingsupport.AcknowledgePruchaseRunnable;
import billingsupport.AcknowledgeTimeout;
import billingsupport.BillingClientStateListener;
import billingsupport.BillingResponseCode;
import billingsupport.BillingResult;
import billingsupport.BillingServiceConnection;
import billingsupport.ConnectionContext;
import billingsupport.ConsumeParams;
import billingsupport.PurchaseReceiver;
import billingsupport.QueryTimeout;
import billingsupport.SkuDetailsParams;

public class BillingManager {
    /**
     * Set by startConnection to a new BillingClientImpl on every call; the other methods read it
     * from here.
     */
    public static BillingClient client;
    /**
     * Starts as an empty list rather than null, so the size check in ButtonClickHandler works
     * before any SKU details arrive.
     */
    public static List<SkuDetails> serverSkuDetails;

    static {
        BillingManager.serverSkuDetails = new ArrayList();
    }

    public BillingManager() {
        super();
    }

    /**
     * Delivers the outcome to a ResultCompleter for the activity. If the client is not ready, the
     * completer gets SERVICE_DISCONNECTED with an empty placeholder at once, and no query runs.
     */
    public static void queryPurchases(Activity activity) {
        BillingClient billingClient = BillingManager.client;
        ResultCompleter completer = new ResultCompleter(activity);
        BillingClientImpl clientImpl = (BillingClientImpl)billingClient;
        if(!clientImpl.isReady()) {
            BillingResult result = BillingResponseCode.SERVICE_DISCONNECTED;
            Result<Object> noOp = Callbacks.NO_OP;
            completer.complete(result, Placeholders.EMPTY);
        }
        else if(TextUtils.isEmpty("inapp")) {
            BillingLogger.logWarning("BillingClient", "Please provide a valid SKU type.");
            BillingResult result = BillingResponseCode.INVALID_SKU_TYPE;
            Result<Object> noOp = Callbacks.NO_OP;
            completer.complete(result, Placeholders.EMPTY);
        }
        else if((Future) clientImpl.f(new com.android.billingclient.api.c_2(clientImpl, "inapp", completer), 30000L, new QueryTimeout(completer),
                clientImpl.c()) == null) {
            BillingResult result = clientImpl.e();
            Result<Object> noOp = Callbacks.NO_OP;
            completer.complete(result, Placeholders.EMPTY);
        }
    }

    /**
     * Builds a fresh client and stores it in client, then tries to bind it to the Play Store
     * billing service. Every early exit and the final failure report to the same listener. A
     * successful bind returns without calling the listener here.
     */
    public static void startConnection(Activity activity) {
        try {
            Log.d("_LOG_DEV", "Init");
            ActionDispatcher actionDispatcher = new ActionDispatcher(activity);
            BillingClientImpl client = new BillingClientImpl(null, true, activity, actionDispatcher);
            BillingManager.client = client;
            // On response code 0 the listener queries purchases, then requests details for
            // upgrade_to_pro and remove_ads as inapp SKUs. Any other code is only logged.
            BillingClientStateListener listener = new BillingClientStateListener() {
                public void onBillingSetupFinished(BillingResult result) {
                    if(result.responseCode == 0) {
                        Log.d("_LOG_DEV", "Successfully Finished");
                        BillingManager.queryPurchases(activity);
                        List skus = Arrays.asList(new String[]{"upgrade_to_pro", "remove_ads"});
                        ArrayList skuList = new ArrayList<>(skus);
                        BillingClient billingClient = BillingManager.client;
                        SkuDetailsParams params = new SkuDetailsParams();
                        params.type = "inapp";
                        params.skuList = skuList;
                        billingClient.querySkuDetailsAsync(params, CallbackHolder.JSON_READER);
                    }
                    else {
                        Log.d("_LOG_DEV", "Error : " + result.debugMessage);
                    }
                }
            };
            // These checks run on the just-created client, and each reports without binding: ready
            // reports OK, a equal to 1 reports CLIENT_CONNECTING, and a equal to 3 reports
            // SERVICE_DISCONNECTED.
            if(client.isReady()) {
                BillingLogger.logInfo("BillingClient", "Service connection is valid. No need to re-initialize.");
                listener.onBillingSetupFinished(BillingResponseCode.OK);
                return;
            }

            if(client.a == 1) {
                BillingLogger.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
                listener.onBillingSetupFinished(BillingResponseCode.CLIENT_CONNECTING);
                return;
            }

            if(client.a == 3) {
                BillingLogger.logWarning("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                listener.onBillingSetupFinished(BillingResponseCode.SERVICE_DISCONNECTED);
                return;
            }

            // a is set to 1 for the bind attempt and reset to 0 below on every path that does not
            // bind.
            client.a = 1;
            ConnectionContext connectionContext = client.d;
            PurchaseReceiver purchaseReceiver = (PurchaseReceiver)connectionContext.receiver;
            Context context = (Context)connectionContext.context;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The registered flag keeps the PURCHASES_UPDATED receiver from being registered twice
            // for the same receiver object.
            if(!purchaseReceiver.registered) {
                context.registerReceiver((PurchaseReceiver)purchaseReceiver.owner.receiver, intentFilter);
                purchaseReceiver.registered = true;
            }

            BillingLogger.logInfo("BillingClient", "Starting in-app billing setup.");
            client.g = new BillingServiceConnection(client, listener);
            Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            bindIntent.setPackage("com.android.vending");
            // Only the first resolved service is considered. It must belong to com.android.vending
            // and have a non-null name; otherwise the method falls through to the unavailable
            // report.
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(bindIntent, 0);
            if(services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if(serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent explicitIntent = new Intent(bindIntent);
                        explicitIntent.setComponent(componentName);
                        explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A true return ends the method
                        // without calling the listener from here.
                        if(client.e.bindService(explicitIntent, client.g, 1)) {
                            BillingLogger.logInfo("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        BillingLogger.logWarning("BillingClient", "Connection to Billing service is blocked.");
                    }
                    else {
                        BillingLogger.logWarning("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }

            // Reached when no service resolved, serviceInfo was null, the package or name check
            // failed, or bindService returned false.
            client.a = 0;
            BillingLogger.logInfo("BillingClient", "Billing service unavailable on device.");
            listener.onBillingSetupFinished(BillingResponseCode.BILLING_UNAVAILABLE);
        }
        catch(Throwable throwable) {
            throw throwable;
        }
    }

    public static void acknowledgeUnackedPurchases(List<Purchase> data, final Activity activity) {
        for(Purchase purchase: data) {
            // A purchaseState of 4 gives ptype 2 and is skipped, and any other state gives ptype
            // 1. Example: purchaseState 1 with acknowledged false is acknowledged with a retry
            // count of 0. A missing acknowledged field defaults to true and is skipped. A missing
            // purchaseState defaults to 1.
            int ptype = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            if(ptype == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                BillingManager.handlePurchaseAcknowledgement(purchase, 0, activity);
            }

        }
    }

    /**
     * Passes retriesDoneCount on to AcknowledgementCallback; PurchaseRetryTask calls back in here
     * with the count raised by one. The checks run in order, and the first that fails decides the
     * response: client not ready, empty token, k false, then a null return from f.
     */
    public static void handlePurchaseAcknowledgement(Purchase purchase, int retriesDoneCount, Activity activity) {
        Log.d("_LOG_DEV", "handlePurchase_acknowledgement");
        JSONObject purchaseJson = purchase.c;
        // Reads token, falling back to purchaseToken. If both are missing, org.json's optString
        // gives an empty string, which the isEmpty check below reports as INVALID_PURCHASE_TOKEN.
        String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if(token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeParams consumeParams = new ConsumeParams();
        consumeParams.token = token;
        BillingClient billingClient = BillingManager.client;
        AcknowledgementCallback ackCallback = new AcknowledgementCallback(purchase, activity, retriesDoneCount);
        BillingClientImpl clientImpl = (BillingClientImpl)billingClient;
        if(!clientImpl.isReady()) {
            ackCallback.onAcknowledgePurchaseResponse(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        else if(TextUtils.isEmpty(consumeParams.token)) {
            BillingLogger.logWarning("BillingClient", "Please provide a valid purchase token.");
            ackCallback.onAcknowledgePurchaseResponse(BillingResponseCode.INVALID_PURCHASE_TOKEN);
        }
        else if(!clientImpl.k) {
            ackCallback.onAcknowledgePurchaseResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }
        else if((Future) clientImpl.f(new AcknowledgePruchaseRunnable(clientImpl, consumeParams, ackCallback), 30000L,
                new AcknowledgeTimeout(ackCallback), clientImpl.c()) == null) {
            ackCallback.onAcknowledgePurchaseResponse(clientImpl.e());
        }
    }

    /**
     * Returns true only after it logs a view_cart analytics event and starts BillingActivity for
     * result with request code 4637 and a slide-in animation. It returns false and opens nothing
     * when any of these holds: the SKU list or client is null, the client is not ready, billing is
     * disabled, or the user is pro and ads are off.
     */
    public static boolean showUpgradeDialog(Activity activity) {
        Log.d("_LOG_DEV", "showUpgradeToProDialog");
        if(BillingManager.serverSkuDetails == null || BillingManager.client == null) {
            Log.d("_LOG_DEV", "Server SKU " + BillingManager.serverSkuDetails + " Client : " + BillingManager.client);
            return false;
        }

        if(!BillingManager.client.isReady()) {
            Log.d("_LOG_DEV", "mBillingClient.isReady " + BillingManager.client.isReady());
            return false;
        }

        if(!BillingPrefs.billingEnabled) {
            return false;
        }

        // Example: pro upgraded but remove_ads not set makes shouldShowAds true, so the screen
        // still opens.
        if(BillingPrefs.isProUpgraded(activity) && !BillingPrefs.shouldShowAds(activity)) {
            return false;
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_id", "UPGRADE_FRAGMENT_VIEWED");
        bundle.putString("item_name", "UPGRADE_FRAGMENT_VIEWED");
        FirebaseAnalytics.getInstance(activity).logEvent("view_cart", bundle);
        int state = BillingActivity.NO_FLAGS;
        activity.startActivityForResult(new Intent(activity, BillingActivity.class), 4637);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
        return true;
    }
}
