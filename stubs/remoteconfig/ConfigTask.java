// Stands in for the Play services Task that Remote Config calls answer with.
package remoteconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ConfigTask<T> {
    public interface Continuation<T> {
        ConfigTask<?> then(T result);
    }

    public interface CompleteListener {
        void onComplete(ConfigTask<?> task);
    }

    public interface FailureListener {
        void onFailure(Exception exception);
    }

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public static <T> ConfigTask<T> forResult(T result) {
        ConfigTask<T> task = new ConfigTask<>();
        task.finish(result, null);
        return task;
    }

    public void finish(T result, Exception exception) {
        List<Runnable> run;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            complete = true;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenDone(Runnable action) {
        synchronized (this) {
            if (!complete) {
                pending.add(action);
                return;
            }
        }
        action.run();
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Unlike Play services, which throws before completion or after a failure, this returns the
     * field, null in both cases.
     */
    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Runs the continuation on success; a failure passes on to the returned task. */
    public <R> ConfigTask<R> then(Continuation<T> continuation) {
        ConfigTask<R> next = new ConfigTask<>();
        whenDone(() -> {
            if (exception != null) {
                next.finish(null, exception);
                return;
            }
            // Runs on the finishing thread, not the main thread as in Play services'
            // onSuccessTask, and a throw here does not fail next.
            ConfigTask<R> inner = (ConfigTask<R>) continuation.then(result);
            inner.whenDone(() -> next.finish(inner.result, inner.exception));
        });
        return next;
    }

    /** Calls the listener on the main looper once done, unless the activity has gone. */
    public ConfigTask<T> observe(Activity activity, CompleteListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        whenDone(() -> main.post(() -> {
            if (!activity.isDestroyed()) {
                listener.onComplete(this);
            }
        }));
        return this;
    }

    public ConfigTask<T> addFailureListener(FailureListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        whenDone(() -> {
            if (exception != null) {
                main.post(() -> listener.onFailure(exception));
            }
        });
        return this;
    }
}
