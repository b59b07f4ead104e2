// Stand-in for AdMob's internal interstitial load callback wrapper: hands the result to the app's callback.
package u3;

import o2.k_2;

public class lf {
    public final q2.a_2.a_3 a;
    public final String b;

    public lf(q2.a_2.a_3 callback, String adUnitId) {
        a = callback;
        b = adUnitId;
    }

    public void a(k_2 error) {
        a.a(error);
    }
}
