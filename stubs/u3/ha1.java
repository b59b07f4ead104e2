// Stand-in for the ads-internal listenable future: e(listener, executor) runs listener when done.
package u3;

import java.util.concurrent.Executor;

public interface ha1<V> {
    void e(Runnable listener, Executor executor);
}
