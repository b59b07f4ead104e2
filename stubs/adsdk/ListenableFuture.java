// Stand-in for the ads-internal listenable future: addListener(listener, executor) runs listener when done.
package adsdk;

import java.util.concurrent.Executor;

public interface ListenableFuture<V> {
    void addListener(Runnable listener, Executor executor);
}
