// Stand-in for AdMob's internal manager creator: d() builds a local interstitial manager.
package u3;

import android.content.Context;

import java.util.concurrent.Executor;

public class rk {
    public final Executor a;

    public rk(Executor executor, Context context, gk size, String adUnitId, zv adapters, int kind) {
        a = executor;
    }

    public Object d(Context context, boolean remote) {
        return new ql(a);
    }
}
