// Stand-in for AdMob's internal ad size parcel; t() is the interstitial (full screen) size.
package u3;

public class gk {
    public final boolean a;

    public gk(boolean interstitial) {
        a = interstitial;
    }

    public static gk t() {
        return new gk(true);
    }
}
