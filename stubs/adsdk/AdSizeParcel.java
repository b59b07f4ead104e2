// Stand-in for AdMob's internal ad size parcel; fullScreen() is the full screen size.
package adsdk;

public class AdSizeParcel {
    public final boolean fullScreen;

    public AdSizeParcel(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public static AdSizeParcel fullScreen() {
        return new AdSizeParcel(true);
    }
}
