/*
 * Shows a cart screen with one row per SKU from BillingManager.serverSkuDetails, and starts a Play
 * Billing purchase for a chosen product. onCreate builds an item Bundle for each SKU and inflates
 * a clickable row whose ButtonClickHandler receives this activity and that Bundle. The static
 * launchBillingFlow finds the SkuDetails for a product id and logs a begin_checkout event. It then
 * checks the billing client's state, builds a buy-intent request, waits up to 5000 ms for the
 * reply and opens ProxyBillingActivity with the returned PendingIntent; every failure path passes
 * a BillingResponseCode or BillingResult to the client's d method instead. The close button and
 * the back key both exit through close_activity and the overridden finish.
 */
package com.braratra.tester.Billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.braratra.tester.R;

import billingutil.BillingLogger;

import app.events.DeferredAction;

import billing.BillingManager;
import billing.ButtonClickHandler;

import base.BaseActivity;

import crash.CrashReporter;

import strings.StringFormatHelper;

import purchases.BillingFlowParams;
import billingsupport.BillingResponseCode;
import billingsupport.BillingResult;
import purchases.BuyIntentTask;
import purchases.QueryPurchaseIntentTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Needs BillingManager.client to be a BillingClientImpl, because it is cast without a check.
     * Every path ends by starting ProxyBillingActivity, showing a toast, calling d on the client,
     * or throwing IllegalArgumentException from the argument checks.
     */
    public static void launchBillingFlow(List<SkuDetails> skuDetailsList, String product, Activity mActivity) {
        SkuDetails skuDetails = null;
        // The loop has no break, so if skuDetailsList holds the same product id twice, the last
        // matching entry is the one used.
        for (SkuDetails sku : skuDetailsList) {
            if (sku.getSku().equals(product)) {
                skuDetails = sku;
            }
        }
        // An unknown product id, or an empty list, ends here with a toast and no analytics event.
        if (skuDetails == null) {
            Log.d("_LOG_", "skuDetails==null");
            Toast.makeText(mActivity, mActivity.getString(R.string.error_while_launching_billing), Toast.LENGTH_LONG).show();
            return;
        }
        // The begin_checkout parameters copy the same id, title, price, currency and type fields
        // that onCreate puts into each row's bundle.
        Bundle null_begin_checkout_bundle = new Bundle();
        null_begin_checkout_bundle.putString("item_id", skuDetails.getSku());
        String null_item_name = skuDetails.getTitle();
        null_begin_checkout_bundle.putString("item_name", null_item_name);
        null_begin_checkout_bundle.putString("price", skuDetails.getPrice());
        null_begin_checkout_bundle.putString("currency", skuDetails.getPriceCurrencyCode());
        null_begin_checkout_bundle.putString("content_type", skuDetails.getType());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.logEvent("begin_checkout", null_begin_checkout_bundle);
        // The purchase list always holds exactly the one SkuDetails found above. The checks below
        // still run over it as a general list.
        ArrayList<SkuDetails> selectedSkus = new ArrayList(Arrays.asList(skuDetails));

        if (selectedSkus.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        int size = selectedSkus.size();
        int i = 0;
        while (i < size) {
            SkuDetails item = (SkuDetails) selectedSkus.get(i);
            i++;
            // A null entry anywhere in the list stops the flow with an exception before any
            // request is built.
            if (item == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        if (selectedSkus.size() > 1) {
            SkuDetails firstSku = (SkuDetails) selectedSkus.get(0);
            String skuType = firstSku.getType();
            for (int typeIndex = 0; typeIndex < selectedSkus.size(); typeIndex++) {
                SkuDetails otherSku = (SkuDetails) selectedSkus.get(typeIndex);
                // Types must match across all SKUs unless the first SKU or the one being compared
                // is play_pass_subs. For example, a subs SKU next to an inapp SKU throws, while
                // play_pass_subs next to inapp passes.
                if (!skuType.equals("play_pass_subs") && !otherSku.getType().equals("play_pass_subs") && !skuType.equals(otherSku.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            // The same play_pass_subs exemption applies to the f() comparison. Each SKU's f()
            // string must otherwise equal the first SKU's.
            String skuPackage = firstSku.f();
            for (int packageIndex = 0; packageIndex < selectedSkus.size(); packageIndex++) {
                SkuDetails otherSku = (SkuDetails) selectedSkus.get(packageIndex);
                if (!skuType.equals("play_pass_subs") && !otherSku.getType().equals("play_pass_subs") && !skuPackage.equals(otherSku.f())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        BillingFlowParams billingFlowParams = new BillingFlowParams();
        // a becomes true whenever the first SKU's f() string is non-empty. With b, c, d, e and g
        // set to null, 0 or false below, hasExtraParams later equals a.
        boolean skuDetailsToken = !((SkuDetails) selectedSkus.get(0)).f().isEmpty();
        billingFlowParams.a = skuDetailsToken;
        billingFlowParams.b = null;
        billingFlowParams.d = null;
        billingFlowParams.c = null;
        billingFlowParams.e = 0;
        billingFlowParams.f = selectedSkus;
        billingFlowParams.g = false;
        BillingClientImpl billingClient = (BillingClientImpl) BillingManager.client;
        // If the client is not ready, nothing else runs and d receives ERROR.
        if (!billingClient.isReady()) {
            billingClient.d(BillingResponseCode.ERROR);
        } else {
            ArrayList flowSkus = new ArrayList();
            flowSkus.addAll(billingFlowParams.f);
            SkuDetails firstFlowSku = (SkuDetails) flowSkus.get(0);
            String itemType = firstFlowSku.getType();
            // A subs purchase stops here when the client's h flag is false.
            if (itemType.equals("subs") && !billingClient.h) {
                BillingLogger.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.d(BillingResponseCode.SUBSCRIPTIONS_NOT_SUPPORTED);
            } else {
                boolean hasExtraParams = billingFlowParams.g || billingFlowParams.b != null || billingFlowParams.d != null || billingFlowParams.e != 0 || billingFlowParams.a;
                // When hasExtraParams is true, the j flag must also be true, or the request is
                // refused with EXTRA_PARAMS_NOT_SUPPORTED.
                if (hasExtraParams && !billingClient.j) {
                    BillingLogger.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingClient.d(BillingResponseCode.EXTRA_PARAMS_NOT_SUPPORTED);
                } else {
                    // More than one SKU is allowed only when the client's o flag is set. Otherwise
                    // the else branch reports MULTI_ITEM_NOT_SUPPORTED.
                    if (flowSkus.size() <= 1 || billingClient.o) {
                        String str = "";
                        // Builds a comma-separated list from each SkuDetails' toString, used only
                        // in log messages. For two SKUs A and B, str becomes "A, B", and the
                        // separator is skipped after the last item. The StringBuilder sizes are
                        // only initial capacities.
                        for (int index = 0; index < flowSkus.size(); index++) {
                            String previous = String.valueOf(str);
                            String current = String.valueOf(flowSkus.get(index));
                            str = StringFormatHelper.concat(new StringBuilder(previous.length() + current.length()), previous, current);
                            if (index < flowSkus.size() - 1) {
                                str = String.valueOf(str).concat(", ");
                            }
                        }
                        String skuList = String.valueOf(str);
                        BillingLogger.logInfo("BillingClient", StringFormatHelper.concat(new StringBuilder(skuList.length() + 41 + itemType.length()), "Constructing buy intent for ", skuList, ", item type: ", itemType));
                        Future future;
                        // With j set, the request is a BuyIntentTask that carries extraParams.
                        // Without j, a QueryPurchaseIntentTask is sent with only the SKU and item
                        // type.
                        if (billingClient.j) {
                            Bundle extraParams = new Bundle();
                            extraParams.putString("playBillingLibraryVersion", billingClient.b);
                            if (billingFlowParams.e != 0) {
                                extraParams.putInt("prorationMode", billingFlowParams.e);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                extraParams.putString("accountId", billingFlowParams.b);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                extraParams.putString("obfuscatedProfileId", billingFlowParams.d);
                            }
                            if (billingFlowParams.g) {
                                extraParams.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                extraParams.putString("oldSkuPurchaseToken", billingFlowParams.c);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("paymentsPurchaseParams", null);
                            }
                            if (billingClient.k && billingClient.p) {
                                extraParams.putBoolean("enablePendingPurchases", true);
                            }
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocids = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocid = false;
                            // Each pass adds exactly one entry to each offer list, even when the
                            // value is empty. This keeps index i in every list aligned with
                            // flowSkus index i. skuDetailsTokens is the exception, since it only
                            // gets non-empty tokens.
                            for (int index = 0; index < flowSkus.size(); index++) {
                                SkuDetails flowSku = (SkuDetails) flowSkus.get(index);
                                if (!flowSku.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(flowSku.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = "";
                                // offer_id_token is read by parsing a as JSON. If parsing fails,
                                // the token stays "" and does not count toward hasOfferIdToken.
                                try {
                                    offerIdToken = new JSONObject(flowSku.a).optString("offer_id_token");
                                } catch (JSONException ignored) {
                                }
                                String offerId = flowSku.b.optString("offer_id");
                                int offerType = flowSku.b.optInt("offer_type");
                                String serializedDocid = flowSku.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(offerType);
                                hasOfferType |= offerType != 0;
                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                serializedDocids.add(serializedDocid);
                            }
                            // Each list is attached only if at least one SKU supplied a non-empty
                            // or non-zero value, so a request without offers carries none of these
                            // keys.
                            if (!skuDetailsTokens.isEmpty()) {
                                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                // This return leaves before any request is sent, so no future or
                                // dialog follows a refused offer token.
                                if (!billingClient.m) {
                                    billingClient.d(BillingResponseCode.OFFER_ID_TOKEN_NOT_SUPPORTED);
                                    return;
                                }
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocid) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                            }
                            boolean hasSkuPackageName;
                            // hasSkuPackageName records whether the first SKU's f() is non-empty,
                            // and it feeds the API version choice below.
                            if (!TextUtils.isEmpty(firstFlowSku.f())) {
                                extraParams.putString("skuPackageName", firstFlowSku.f());
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            // The first SKU goes into the request directly. Only SKUs from index 1
                            // onward are listed here, so three SKUs give two entries in each list,
                            // in order.
                            if (flowSkus.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
                                for (int index = 1; index < flowSkus.size(); index++) {
                                    additionalSkus.add(((SkuDetails) flowSkus.get(index)).getSku());
                                    additionalSkuTypes.add(((SkuDetails) flowSkus.get(index)).getType());
                                }
                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // The proxy package name comes from the intent that started the
                            // calling activity. If that package is not installed, the version is
                            // recorded as "package not found" and the request still goes ahead.
                            if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = mActivity.getIntent().getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                try {
                                    extraParams.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // Billing API version used for the buy intent request
                            int apiVersion;
                            // Version 15 needs both the n flag and a package name on the first
                            // SKU. Next, k gives 9. Otherwise g chooses 7 or 6, and with g set to
                            // false above, that last branch gives 6.
                            if (billingClient.n && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (billingClient.k) {
                                apiVersion = 9;
                            } else {
                                apiVersion = billingFlowParams.g ? 7 : 6;
                            }
                            // Both task kinds go through the client's f with the same 5000 ms
                            // value and the client's c field. The caller then waits on the
                            // returned future for up to 5000 ms.
                            future = billingClient.f(new BuyIntentTask(billingClient, apiVersion, firstFlowSku, itemType, billingFlowParams, extraParams), 5000L, null, billingClient.c);
                        } else {
                            future = billingClient.f(new QueryPurchaseIntentTask(billingClient, firstFlowSku, itemType), 5000L, null, billingClient.c);
                        }
                        try {
                            // This get blocks the calling thread for up to 5000 ms while the reply
                            // is awaited.
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = BillingLogger.getResponseCode(bundle, "BillingClient");
                            String debugMessage = BillingLogger.getDebugMessage(bundle, "BillingClient");
                            // A non-zero response code is wrapped in a new BillingResult, together
                            // with the bundle's debug message, and passed to d.
                            if (responseCode != 0) {
                                BillingLogger.logWarning("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                BillingResult errorResult = new BillingResult();
                                errorResult.responseCode = responseCode;
                                errorResult.debugMessage = debugMessage;
                                billingClient.d(errorResult);
                            } else {
                                // A zero response code means the purchase dialog starts from the
                                // BUY_INTENT PendingIntent in the reply, by way of
                                // ProxyBillingActivity, which is launched from the calling
                                // activity.
                                Intent intent = new Intent(mActivity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                mActivity.startActivity(intent);
                            }
                        } catch (TimeoutException | CancellationException e) {
                            int skuListLength = String.valueOf(str).length();
                            BillingLogger.logWarning("BillingClient", new StringBuilder(skuListLength + 68).append("Time out while launching billing flow: ; for sku: ").append(str).append("; try to reconnect").toString());
                            billingClient.d(BillingResponseCode.SERVICE_DISCONNECTED);
                            return;
                        } catch (Exception e) {
                            int skuListLength = String.valueOf(str).length();
                            BillingLogger.logWarning("BillingClient", new StringBuilder(skuListLength + 69).append("Exception while launching billing flow: ; for sku: ").append(str).append("; try to reconnect").toString());
                            billingClient.d(BillingResponseCode.ERROR);
                            return;
                        }
                        BillingResult billingResult = BillingResponseCode.DEVELOPER_ERROR;
                    } else {
                        BillingLogger.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingClient.d(BillingResponseCode.MULTI_ITEM_NOT_SUPPORTED);
                    }
                }
            }
        }
    }

    /**
     * Returns -1, which is Activity.RESULT_OK, whether the user taps close or presses back. The
     * view argument is not read, so passing null is allowed.
     */
    public void close_activity(View view) {
        setResult(-1);
        this.finish();
    }

    /**
     * Every exit runs through this override, so the screen always leaves with the slide_out_bottom
     * animation and no entry animation for the screen underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_view_cart);
        // The close button starts hidden. A DeferredAction holding it is posted to run 3000 ms
        // after creation.
        final ImageView imageView = findViewById(R.id.close_btn);
        imageView.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new DeferredAction(imageView), 3000);
        // One row is added per entry in serverSkuDetails. Duplicate SKU ids therefore give
        // duplicate rows.
        for (SkuDetails serverSku : BillingManager.serverSkuDetails) {
            Bundle bundle = null;
            String sku = serverSku.getSku();
            SkuDetails skuDetail = null;
            // The outer entry always matches itself, so skuDetail is never null here. If an id
            // appears twice, the last entry with that id supplies the row's data.
            for (SkuDetails candidate : BillingManager.serverSkuDetails) {
                if (candidate.getSku().equals(sku)) {
                    skuDetail = candidate;
                }
            }

            String skuName = "";
            if (skuDetail != null) {
                Log.d("_LOG_SERVER_SKU", skuDetail.toString());
                final Bundle null_view_item_bundle = new Bundle();
                null_view_item_bundle.putString("item_id", skuDetail.getSku());
                bundle = null_view_item_bundle;
                // Strip the trailing "(...)" part of the title when present
                try {
                    // Cuts the title before the space in front of the first "(". For example,
                    // "Remove ads (My App)" has "(" at index 11, which gives substring(0, 10) =
                    // "Remove ads". A title with no "(" has an index of -1, which makes the end
                    // -2. That throws, and the catch keeps the full title. A title that starts
                    // with "(" also throws and keeps the full title.
                    skuName = skuDetail.getTitle().substring(0, skuDetail.getTitle().indexOf("(") - 1);
                } catch (Exception e) {
                    String rawString = skuDetail.getTitle();
                    skuName = rawString;
                }
                null_view_item_bundle.putString("item_name", skuName);
                null_view_item_bundle.putString("price", skuDetail.getPrice());
                null_view_item_bundle.putString("currency", skuDetail.getPriceCurrencyCode());
                null_view_item_bundle.putString("content_type", skuDetail.getType());
            }
            if (bundle != null) {
                Log.d("_LOG_BUNDLE", bundle.toString());

                boolean bestSelling = false;
                String upper_text = getString(R.string.interruption_free);
                // Only the product id "upgrade_to_pro" gets the best_selling label and the star.
                // Every other row is labelled interruption_free.
                if (bundle.getString("item_id").equals("upgrade_to_pro")) {
                    upper_text = getString(R.string.best_selling);
                    bestSelling = true;
                }
                // Each row overwrites the same UserCurrency key, so the last row's currency is the
                // one kept. Any failure here is ignored so that the row is still built.
                try {
                    CrashReporter.getInstance().core.setCustomKey("UserCurrency", bundle.getString("currency"));
                } catch (Exception ignored) {
                }
                final LinearLayout button_holder = findViewById(R.id.button_holder);
                String title = bundle.getString("item_name");
                // The variable names don't match the views. leftSubtitle holds the price, which
                // goes into rightTitle_view. rightTitle holds the lifetime text, which goes into
                // rightSubtitle. The item name goes into leftSubtitle_view.
                String leftSubtitle = bundle.get("price").toString();
                String rightTitle = getString(R.string.lifetime);
                final Bundle null_view_item_bundle = bundle;
                // A single handler per row receives this activity and the row's bundle. Every view
                // in the row shares it, so a tap anywhere on the row has the same effect.
                ButtonClickHandler button_click_handler = new ButtonClickHandler(this, null_view_item_bundle);

                // The row is inflated with button_holder as the parent but not attached, so it
                // takes that container's layout params. It is attached explicitly at the end of
                // the loop.
                View view = LayoutInflater.from(this).inflate(R.layout.include_view_cart, button_holder, false);
                TextView leftTitle = view.findViewById(R.id.leftTitle);
                TextView leftSubtitle_view = (TextView) view.findViewById(R.id.leftSubtitle);
                leftSubtitle_view.setText(title);
                // setSelected(true) is set on each text view so that a TextView set up for marquee
                // scrolling can scroll its text.
                leftSubtitle_view.setSelected(true);
                leftTitle.setText(upper_text);
                leftTitle.setSelected(true);
                TextView rightTitle_view = view.findViewById(R.id.rightTitle);
                TextView rightSubtitle = view.findViewById(R.id.rightSubtitle);
                rightTitle_view.setText(leftSubtitle);
                rightTitle_view.setSelected(true);
                rightSubtitle.setText(rightTitle);
                ImageView image_view_star = view.findViewById(R.id.image_view_star);
                if (bestSelling) {
                    image_view_star.setVisibility(View.VISIBLE);
                }

                // Set the same OnClickListener on every view of the row
                leftTitle.setOnClickListener(button_click_handler);
                leftSubtitle_view.setOnClickListener(button_click_handler);
                rightTitle_view.setOnClickListener(button_click_handler);
                rightSubtitle.setOnClickListener(button_click_handler);
                image_view_star.setOnClickListener(button_click_handler);
                view.setOnClickListener(button_click_handler);
                // Add the inflated view to the container
                button_holder.addView(view);
            }
        }
        // Set after the loop, so it is recorded even when serverSkuDetails is empty and no rows
        // are shown.
        CrashReporter.getInstance().core.setCustomKey("ViewCartDuringSession", Boolean.toString(true));
    }

    @Override
    public void onBackPressed() {
        close_activity(null);
    }


}
