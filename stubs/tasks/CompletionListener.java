// Stand-in for Play Core's task OnCompleteListener: hears a task that has finished.
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
