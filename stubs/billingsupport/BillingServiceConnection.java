// Stand-in for Play Billing's service connection: checks the bound service and reports the setup result.
package billingsupport;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.android.billingclient.api.BillingClientImpl;

public final class BillingServiceConnection implements ServiceConnection {
    private final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(InAppBillingService.DESCRIPTOR);
        InAppBillingService service = local instanceof InAppBillingService ? (InAppBillingService) local : null;
        String packageName = client.e.getPackageName();
        int version = 9;
        // The version checks run on the binder callback's thread, where Play Billing runs them on
        // a background thread.
        while (service != null && version >= 3 && service.isBillingSupported(version, packageName, "inapp") != 0) {
            version--;
        }
        if (service == null || version < 3) {
            client.a = 0;
            listener.onBillingSetupFinished(BillingResponseCode.BILLING_UNAVAILABLE);
            return;
        }
        client.j = version >= 6;
        client.k = version >= 9;
        client.h = service.isBillingSupported(version, packageName, "subs") == 0;
        client.service = service;
        client.a = 2;
        listener.onBillingSetupFinished(BillingResponseCode.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Play Billing also calls the listener's onBillingServiceDisconnected here; this stub only
        // clears the service and the state.
        client.service = null;
        client.a = 0;
    }
}
