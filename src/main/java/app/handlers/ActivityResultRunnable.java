package app.handlers;

/**
 * Hands the result of request 238 (the update flow) to the pending download task.
 */
public final class ActivityResultRunnable implements Runnable {
    public final DownloadTask task;
    public final int resultCode;

    @Override
    public final void run() {
        this.task.onUpdateResult(this.resultCode);
    }

    public ActivityResultRunnable(DownloadTask downloadTask, int resultCode) {
        this.task = downloadTask;
        this.resultCode = resultCode;
    }
}
