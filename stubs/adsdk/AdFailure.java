// Stand-in for the ad SDK's mediation failure (an AdMob AdError).
package adsdk;

public class AdFailure extends o2.a_2 {
    public AdFailure(int code, String message) {
        super(code, message);
    }
}
