// Stands in for the HTTP client's network loop: its DNS resolver executor.
package net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NetworkLoop {
    public static final ExecutorService resolverExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "dns-resolver");
        thread.setDaemon(true);
        return thread;
    });
}
