// Stand-in for Play Core's task executors holder: `a` runs listeners on the main thread.
package v5;

import java.util.concurrent.Executor;

import tasks.ListenerExecutors;

public final class e_2 {
    public static final Executor a = ListenerExecutors.DEFAULT;
}
