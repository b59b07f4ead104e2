// Stand-in for the ads-internal executors: f runs a task on the calling thread.
package u3;

import java.util.concurrent.Executor;

public class h30 {
    public static final Executor f = Runnable::run;
}
