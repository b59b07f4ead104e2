package app.events;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.braratra.tester.Review.ReviewUs;

import tasks.PendingTask;

/**
 * Heard when the in-app review flow fails: the user is sent to the app's Play Store page, where
 * the rating can still be given.
 */
public final class RatingActions implements PendingTask.FailureListener {
    public final ReviewUs activity;
    public final View anchorView;

    public RatingActions(ReviewUs activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        if (store.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(store);
        }
    }
}
