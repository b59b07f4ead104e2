// Stand-in for an ads-internal future listener: logs its message once the future is done.
package c3;

import android.util.Log;

import u3.av0;
import u3.ha1;

public class t_2 implements Runnable {
    public final ha1<?> a;
    public final av0 b;

    public t_2(ha1<?> future, av0 message) {
        a = future;
        b = message;
    }

    public void run() {
        Log.d("Ads", String.valueOf(b.a));
    }
}
