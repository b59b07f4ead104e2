// Stand-in for the AdMob AdListener: c = failed to load, e = loaded.
package o2;

public abstract class b_2 {
    public void c(k_2 error) {
    }

    public void e() {
    }
}
