// Stand-in for an ads-internal future listener: logs its message once the future is done.
package adsdk;

import android.util.Log;

public class LoggingFutureListener implements Runnable {
    public final ListenableFuture<?> future;
    public final ValueHolder message;

    public LoggingFutureListener(ListenableFuture<?> future, ValueHolder message) {
        this.future = future;
        this.message = message;
    }

    public void run() {
        Log.d("Ads", String.valueOf(message.value));
    }
}
