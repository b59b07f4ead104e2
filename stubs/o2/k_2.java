// Stand-in for the AdMob LoadAdError; the stand-ins serve no ad, so every load ends in noFill().
package o2;

public class k_2 extends a_2 {
    public k_2(int code, String message) {
        super(code, message);
    }

    public static k_2 noFill() {
        return new k_2(3, "No fill.");
    }
}
