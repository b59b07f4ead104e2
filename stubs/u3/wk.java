// Stand-in for AdMob's internal singletons: b delivers ad callbacks on the main thread.
package u3;

import java.util.concurrent.Executor;

public class wk {
    public static final wk f = new wk();
    public final Executor b = o2.m_2.b;
}
