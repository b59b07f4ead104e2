/*
 * Wraps a Runnable that may be null: run() calls the task only when it is set, and mode 0 and
 * every other mode take the same path.
 */
package app.ads;

public final class SafeRunnable implements Runnable {

    public final Runnable task;
    public final int mode;
    public SafeRunnable(Runnable task,int mode) {
        this.mode = mode;
        this.task = task;
    }

    public final void run() {
        switch (this.mode){
            case 0:{
                if (task != null)
                    task.run();
                break;
            }
            default:{
                if (task != null)
                    task.run();
                break;
            }
        }
    }
}
