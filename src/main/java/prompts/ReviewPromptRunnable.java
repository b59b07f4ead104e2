/*
 * Wraps a task so the review screen opens right after it: the wrapped task always runs first, and
 * only then is the "reviewdone" flag read from the activity's openTimePrefs.
 */
package prompts;

import android.content.Intent;

import com.braratra.tester.MainActivity;
import com.braratra.tester.R;
import com.braratra.tester.Review.ReviewUs;

/**
 * Shows the main screen, then opens the rating screen unless a review is already recorded.
 */
public final class ReviewPromptRunnable implements Runnable {
    public final MainActivity activity;
    public final Runnable task;

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        this.task.run();
        // A missing "reviewdone" key reads as false, so the prompt opens until the flag is saved;
        // it is also skipped when the activity is already finishing.
        if (!mainActivity.openTimePrefs.getBoolean("reviewdone", false) && !mainActivity.isFinishing()) {
            mainActivity.startActivity(new Intent(mainActivity, ReviewUs.class));
            mainActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim);
        }
    }

    public ReviewPromptRunnable(MainActivity mainActivity, Runnable task) {
        this.activity = mainActivity;
        this.task = task;
    }
}
