// Stand-in for Play Billing's acknowledgement task: asks the service and answers on the caller's handler.
package billingsupport;

import android.os.Bundle;
import android.os.Handler;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public final class AcknowledgePruchaseRunnable implements Callable<Void> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final AcknowledgePurchaseResponseListener listener;
    private final Handler handler;

    public AcknowledgePruchaseRunnable(BillingClientImpl client, ConsumeParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.handler = client.c();
    }

    @Override
    public Void call() {
        // A failing service call throws out of call() here, where Play Billing answers the
        // listener with SERVICE_DISCONNECTED.
        Bundle answer = client.service.acknowledgePurchase(9, client.e.getPackageName(), params.token);
        BillingResult result = BillingResponseCode.of(answer);
        handler.post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
