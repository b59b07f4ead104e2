package followup;

import android.view.View;

import com.braratra.tester.Review.ReviewUs;

/**
 * Runs after the review flow has ended (in success or a reported failure) and closes the rating
 * screen with its normal result.
 */
public final class FollowUpTask implements Runnable {
    public final ReviewUs activity;
    public final View anchorView;

    public FollowUpTask(ReviewUs activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        activity.close_rating_activity(anchorView);
    }
}
