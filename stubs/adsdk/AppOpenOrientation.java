// Stand-in for AdMob's internal app open orientation parcel.
package adsdk;

public class AppOpenOrientation {
    public final int orientation;

    public AppOpenOrientation(int orientation) {
        this.orientation = orientation;
    }
}
