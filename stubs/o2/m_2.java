// Stand-in for AdMob's MobileAds: initialisation is local; b posts ad callbacks on the main thread.
package o2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class m_2 {
    public static final Executor b = r -> new Handler(Looper.getMainLooper()).post(r);

    public static void a(Context context) {
    }
}
