// Stand-in for AdMob's internal ad listener wrapper, by kind.
package u3;

public class lk {
    public final int a;

    public lk(int kind) {
        a = kind;
    }
}
