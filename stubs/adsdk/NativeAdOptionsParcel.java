// Stand-in for AdMob's internal native ad options parcel, handed to a native mediation configuration.
package adsdk;

public class NativeAdOptionsParcel {
}
