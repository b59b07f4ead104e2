// Stand-in for AdMob's internal logger.
package w2;

import android.util.Log;

public class v0_2 {
    public static void l(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
