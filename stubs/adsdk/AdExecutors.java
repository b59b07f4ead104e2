// Stand-in for the ads-internal executors: DIRECT runs a task on the calling thread.
package adsdk;

import java.util.concurrent.Executor;

public class AdExecutors {
    public static final Executor DIRECT = Runnable::run;
}
