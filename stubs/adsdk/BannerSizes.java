// Stand-in for the ad SDK's banner size constants: STANDARD is the one banner size the app uses.
package adsdk;

public final class BannerSizes {
    public static final o2.f_2 STANDARD = o2.f_2.j;
}
