// Stand-in for AdMob's internal logger.
package adsdk;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
