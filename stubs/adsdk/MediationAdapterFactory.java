// Stand-in for AdMob's mediation adapter factory (no adapters here).
package adsdk;

public class MediationAdapterFactory {
}
