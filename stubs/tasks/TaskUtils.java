// Stands in for Play services' Tasks helpers (forResult, call on an executor).
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import remoteconfig.ConfigTask;

public final class TaskUtils {
    public static <T> ConfigTask<T> forResult(T result) {
        return ConfigTask.forResult(result);
    }

    public static <T> ConfigTask<T> call(Executor executor, Callable<T> callable) {
        // Tasks.call rejects a null callable at once; here the returned task fails instead.
        ConfigTask<T> task = new ConfigTask<>();
        executor.execute(() -> {
            try {
                task.finish(callable.call(), null);
            } catch (Exception e) {
                task.finish(null, e);
            }
        });
        return task;
    }
}
