/*
 * Serves two buttons with one listener type. The constructor sets kind, and onClick casts target
 * and payload to match it. Kind 0 starts a purchase for the item described by a Bundle. Any other
 * kind replaces the web view's cookies with those typed into an EditText.
 */
package billing;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.braratra.tester.Billing.BillingActivity;
import com.braratra.tester.R;
import com.braratra.tester.WebViewActivity;

import app.ads.AdsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import storage.BillingLaunchCallback;

import billingsupport.SkuDetailsParams;

public final class ButtonClickHandler implements View.OnClickListener {
    /**
     * 0 for the purchase button and 1 for the cookie button, fixed by which constructor ran.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BillingActivity billingActivity = (BillingActivity)target;
                Bundle itemBundle = (Bundle)payload;
                int state = BillingActivity.NO_FLAGS;
                Objects.requireNonNull(billingActivity);
                // The bundle is read with the same item_id and content_type keys that
                // BillingPrefs.buildItemBundle writes.
                String itemId = itemBundle.getString("item_id");
                String contentType = itemBundle.getString("content_type");
                BillingClient client = BillingManager.client;
                // A null or not-ready client makes the click do nothing.
                if (client != null && client.isReady()) {
                    // If SKU details are already cached, the flow launches straight from that
                    // list. Otherwise details for this one item are queried first, and
                    // BillingLaunchCallback receives them together with the item id.
                    if (BillingManager.serverSkuDetails.size() >= 1) {
                        Log.d("_LOG_",
                                "BillingInitializer.ServerSkuDetailsList : " + BillingManager.serverSkuDetails.size() + " Str : "
                                + BillingManager.serverSkuDetails.toString());
                        BillingActivity.launchBillingFlow(BillingManager.serverSkuDetails, itemId, billingActivity);
                    } else {
                        List skus = Collections.singletonList(itemId);
                        ArrayList skuList = new ArrayList<>(skus);
                        BillingClient billingClient = BillingManager.client;
                        // content_type must be present for the fallback query; a missing one
                        // throws instead of querying with no type.
                        if (contentType == null) {
                            throw new IllegalArgumentException("SKU type must be set");
                        }
                        SkuDetailsParams params = new SkuDetailsParams();
                        params.type = contentType;
                        params.skuList = skuList;
                        billingClient.querySkuDetailsAsync(params, new BillingLaunchCallback(itemId, billingActivity));
                    }
                }
                return;
            }
            // Reached for kind 1. The ad helper runs on every click, even when the cookie step
            // below is skipped.
            default: {
                WebViewActivity webViewActivity = (WebViewActivity)target;
                EditText cookieInput = (EditText)payload;
                int state = WebViewActivity.DEFAULT_INDEX;
                Objects.requireNonNull(webViewActivity);
                AdsHelper.showOrRun(webViewActivity, null);
                // Example: "a=1;b=2" sets two cookies on the current page URL. Spaces after a
                // semicolon are kept in the value passed on.
                String[] cookies = cookieInput.getText().toString().split(";");
                // Below API 21 the cookies are left alone and no toast is shown.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Existing cookies are removed and flushed first, so the typed list replaces
                    // them instead of adding to them.
                    webViewActivity.cookieManager.removeAllCookies(null);
                    webViewActivity.cookieManager.flush();
                    for (String cookie : cookies) {
                        webViewActivity.cookieManager.setCookie(webViewActivity.webView.getUrl(), cookie);
                    }
                    Toast.makeText(webViewActivity.getApplicationContext(), webViewActivity.getResources().getString(R.string.cookies_added), Toast.LENGTH_LONG)
                            .show();
                }
                return;
            }
        }
    }

    public ButtonClickHandler(BillingActivity activity, Bundle payload) {
        super();
        this.kind = 0;
        this.target = activity;
        this.payload = payload;
    }

    public ButtonClickHandler(WebViewActivity webViewActivity, EditText editText) {
        super();
        this.kind = 1;
        this.target = webViewActivity;
        this.payload = editText;
    }
}
