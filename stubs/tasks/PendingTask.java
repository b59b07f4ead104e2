// Stand-in for Play Core's Task: a result or an exception that arrives later, told to listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask {
    /** Hears only a failed task. */
    public interface FailureListener {
        void onFailure(Exception exception);
    }

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The first completion wins; a later one is ignored. */
    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception failure) {
        finish(null, failure);
    }

    public void addCompletionListener(CompletionListener listener) {
        whenComplete(ListenerExecutors.DEFAULT, () -> listener.onComplete(this));
    }

    public void addListener(Executor executor, FailureListener listener) {
        whenComplete(executor, () -> {
            if (getException() != null) listener.onFailure(getException());
        });
    }

    private void whenComplete(Executor executor, Runnable call) {
        Runnable run = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                pending.add(run);
                return;
            }
        }
        run.run();
    }

    private void finish(Object value, Exception failure) {
        List<Runnable> calls;
        synchronized (this) {
            // A second completion just returns here, while Play Core's task throws
            // IllegalStateException when it is completed twice.
            if (complete) return;
            complete = true;
            result = value;
            exception = failure;
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) call.run();
    }
}
