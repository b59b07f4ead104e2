// Stand-in for the AdMob interstitial loaded through the internal manager, with its load callback a_3.
package q2;

public abstract class a_2 {
    public abstract static class a_3 extends o2.d_2 {
    }
}
