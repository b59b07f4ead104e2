package startup;

import com.braratra.tester.MainActivity;

/**
 * Posted on the first launch, after the billing connection was started: shows the main screen.
 */
public final class FirstLaunchTask implements Runnable {
    public final MainActivity activity;
    public final Runnable task;

    @Override
    public final void run() {
        this.task.run();
    }

    public FirstLaunchTask(MainActivity mainActivity, Runnable task) {
        this.activity = mainActivity;
        this.task = task;
    }
}
