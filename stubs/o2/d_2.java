// Stand-in for the AdMob AdLoadCallback: a = failed to load, b = loaded.
package o2;

public abstract class d_2 {
    public void a(k_2 error) {
    }

    public void b(Object ad) {
    }
}
