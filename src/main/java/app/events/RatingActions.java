package app.events;

import android.view.View;

import com.braratra.tester.Review.ReviewUs;

import tasks.PendingTask;

/**
 * Heard when the in-app review flow fails. The mode 1 ReviewFlowCallback on the same task already
 * shows and reports the failure and closes the screen, so nothing more is done here.
 */
public final class RatingActions implements PendingTask.FailureListener {

    public RatingActions(ReviewUs activity, View anchorView) {
    }

    @Override
    public final void onFailure(Exception exception) {
    }
}
