// Stand-in for the ads-internal singletons: flagStore is the flag store.
package adsdk;

public class AdSingletons {
    public static final AdSingletons INSTANCE = new AdSingletons();
    public final AdFlagStore flagStore = new AdFlagStore();
}
