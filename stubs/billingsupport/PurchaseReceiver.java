// Stand-in for Play Billing's PURCHASES_UPDATED receiver: hands the broadcast's purchases to the listener.
package billingsupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

public final class PurchaseReceiver extends BroadcastReceiver {
    public final ConnectionContext owner;
    public final PurchasesUpdatedListener listener;
    public boolean registered;

    public PurchaseReceiver(ConnectionContext owner, PurchasesUpdatedListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        listener.onPurchasesUpdated(BillingResponseCode.of(extras), Purchase.fromBundle(extras));
    }
}
