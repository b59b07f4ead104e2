// Stand-in for the AdMob InterstitialAd: a load ends in the callback's failure (no fill).
package x2;

import android.app.Activity;
import android.content.Context;

import o2.e_2;
import o2.j_2;
import o2.k_2;
import o2.m_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, e_2 request, final b_2 callback) {
        m_2.b.execute(() -> callback.a(k_2.noFill()));
    }

    public abstract void setCallback(j_2 callback);

    public abstract void show(Activity activity);
}
