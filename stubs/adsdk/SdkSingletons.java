// Stand-in for AdMob's internal singletons: callbackExecutor delivers ad callbacks on the main thread.
package adsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class SdkSingletons {
    public static final SdkSingletons INSTANCE = new SdkSingletons();
    public final Executor callbackExecutor = r -> new Handler(Looper.getMainLooper()).post(r);
}
