// Stand-in for Play Core's review-info request: the Play Store answers with a ReviewInfo.
package playreview;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

import tasks.TaskSource;

public final class ReviewInfoRequest implements Runnable {
    public final ReviewService service;
    public final TaskSource failure;
    public final TaskSource result;

    public ReviewInfoRequest(ReviewService service, TaskSource failure, TaskSource result) {
        this.service = service;
        this.failure = failure;
        this.result = result;
    }

    @Override
    public void run() {
        ReviewService.LOGGER.info("requestInAppReview (%s) answered", service.packageName);
        try {
            // The ReviewInfo is built locally from a market link, while the real request asks the
            // Play Store service, which supplies the PendingIntent.
            Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.packageName))
                    .setPackage(ReviewService.PLAY_STORE);
            PendingIntent confirmation = PendingIntent.getActivity(service.context, 0, review,
                    PendingIntent.FLAG_IMMUTABLE);
            result.task.setResult(new ReviewInfo(confirmation, false));
        } catch (RuntimeException e) {
            failure.task.setException(e);
        }
    }
}
