// Stand-in for the AdMob InterstitialAdLoadCallback.
package x2;

public abstract class b_2 extends o2.d_2 {
}
