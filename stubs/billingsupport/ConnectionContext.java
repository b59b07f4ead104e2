// Stand-in for Play Billing's connection context: the app context and its purchases-updated receiver.
package billingsupport;

import android.content.Context;

public final class ConnectionContext {
    public final Context context;
    public final PurchaseReceiver receiver;

    public ConnectionContext(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.receiver = new PurchaseReceiver(this, listener);
    }
}
