/*
 * Drives the in-app review flow in two stages selected by mode. In mode 0 it receives the
 * review-info request, starts the review dialog through the wrapper activity, and attaches a
 * RatingActions listener and a mode-1 instance of itself to the flow task. In mode 1 it handles
 * the finished flow. On success it thanks the user, records reviewdone and logs an analytics
 * event; on failure it shows and reports the exception. Unless a failure carries no exception, it
 * then schedules a FollowUpTask 1.5 seconds later.
 */
package review.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.braratra.tester.R;
import com.braratra.tester.Review.ReviewUs;

import crash.CrashReporter;

import followup.FollowUpTask;

import playreview.ReviewClient;
import playreview.ReviewResultReceiver;

import app.events.RatingActions;

import tasks.CompletionListener;
import tasks.ListenerExecutors;
import tasks.PendingTask;
import tasks.TaskSource;

public final class ReviewFlowCallback implements CompletionListener {
    /**
     * The constructors differ only in argument order: the one taking the Bundle before the View
     * sets mode 1, the other sets 0.
     */
    public final int mode;
    public final ReviewUs activity;
    public final Bundle extras;

    public final View anchorView;

    public ReviewFlowCallback(ReviewUs activity, Bundle extras, View anchorView) {
        this.mode = 1;
        this.activity = activity;
        this.extras = extras;
        this.anchorView = anchorView;
    }
    public ReviewFlowCallback(ReviewUs activity, View anchorView, Bundle extras) {
        this.mode = 0;
        this.activity = activity;
        this.anchorView = anchorView;
        this.extras = extras;
    }

    @Override
    public final void onComplete(PendingTask task) {
        switch (mode) {
            case 0:
            // A failed review-info request ends here silently, with no follow-up.
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = ((ReviewInfo) task.getResult());
                ReviewClient reviewManager = activity.reviewManager;
                PendingTask flowTask;

                // When isNoFlow() is true, no wrapper activity is started. A task given a null result
                // stands in, so both listeners below are still attached.
                if (!reviewInfo.isNoFlow()) {
                    // Shows the review dialog through the wrapper activity.
                    Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent",
                            reviewInfo.confirmationIntent());
                    intent.putExtra("window_flags",
                            activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    TaskSource activityTask = new TaskSource();
                    intent.putExtra("result_receiver",
                            new ReviewResultReceiver(reviewManager.handler, activityTask));
                    activity.startActivity(intent);
                    flowTask = activityTask.task;

                } else {
                    flowTask = new PendingTask();
                    flowTask.setResult(null);
                }

                flowTask.addListener(ListenerExecutors.DEFAULT, new RatingActions(activity, anchorView));
                // Passing extras before anchorView selects the mode-1 constructor.
                flowTask.addCompletionListener(new ReviewFlowCallback(activity, extras, anchorView));
            }
            return;
            default:
                final Bundle extras = this.extras;
                if (task.isSuccessful()) {
                    Toast.makeText(activity, activity.getResources().
                            getString(R.string.thank_you_so_much), Toast.LENGTH_SHORT).show();
                    // The reviewdone flag is written with apply(), so the preference is saved
                    // asynchronously.
                    activity.openTimeEditor.putBoolean("reviewdone", true).apply();
                    FirebaseAnalytics.getInstance(activity).logEvent("USER_REVIEWED", extras);
                } else {
                    Exception e = task.getException();

                    // A failure without an exception gets no toast, no report and no follow-up.
                    if (e == null) return;
                    Toast.makeText(activity.getApplicationContext(), task.getException().getMessage(), Toast.LENGTH_LONG).show();
                    CrashReporter.getInstance().report(e);
                }
                // The Handler is bound to the calling thread's looper and runs the follow-up 1500
                // ms after the outcome is shown.
                new Handler().postDelayed(new FollowUpTask(activity, anchorView), 1500);
        }
    }
}
