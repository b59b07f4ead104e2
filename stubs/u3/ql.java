// Stand-in for AdMob's internal interstitial ad manager: with no ad service, a load fails with no fill.
package u3;

import android.os.RemoteException;

import java.util.concurrent.Executor;

import o2.k_2;

public class ql {
    public final Executor a;
    public lf c;

    public ql(Executor executor) {
        a = executor;
    }

    public void w0(lk listener) throws RemoteException {
    }

    public void y1(lf callback) throws RemoteException {
        c = callback;
    }

    public void Z1(en request) throws RemoteException {
        final lf callback = c;
        if (callback != null) a.execute(() -> callback.a(k_2.noFill()));
    }
}
