// Stand-in for Play Core's Tasks helper: a task already failed with the given exception.
package com.google.android.play.core.tasks;

import tasks.PendingTask;

public final class Tasks {
    public static PendingTask forException(Exception exception) {
        PendingTask task = new PendingTask();
        task.setException(exception);
        return task;
    }
}
