// Stand-in for the AdMob FullScreenContentCallback: a = dismissed, b = failed to show.
package o2;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }
}
