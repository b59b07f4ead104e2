// Stand-in for Play Core's TaskCompletionSource: the side that completes its task.
package tasks;

public final class TaskSource {
    public final PendingTask task = new PendingTask();
}
