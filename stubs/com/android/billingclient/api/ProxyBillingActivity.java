// Stand-in for Play Billing's proxy activity: sends the Play Store's BUY_INTENT on and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            if (buyIntent != null) {
                buyIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            Log.w("ProxyBillingActivity", "Buy intent canceled", e);
        }
        finish();
    }
}
