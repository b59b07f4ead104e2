// Stand-in for AdMob's mediation adapter factory (no adapters here).
package u3;

public class zv {
}
