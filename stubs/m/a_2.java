// Stand-in for Play Core's Tasks helper: a task already failed with the given exception.
package m;

import tasks.PendingTask;

public final class a_2 {
    public static PendingTask d(Exception exception) {
        PendingTask task = new PendingTask();
        task.setException(exception);
        return task;
    }
}
