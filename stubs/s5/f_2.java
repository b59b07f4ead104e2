// Stand-in for Play Core's review-info request: the Play Store answers with a ReviewInfo.
package s5;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

import tasks.TaskSource;

public final class f_2 implements Runnable {
    public final h_2 service;
    public final TaskSource failure;
    public final TaskSource result;

    public f_2(h_2 service, TaskSource failure, TaskSource result) {
        this.service = service;
        this.failure = failure;
        this.result = result;
    }

    @Override
    public void run() {
        h_2.c.e("requestInAppReview (%s) answered", service.b);
        try {
            Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b))
                    .setPackage(h_2.PLAY_STORE);
            PendingIntent confirmation = PendingIntent.getActivity(service.context, 0, review,
                    PendingIntent.FLAG_IMMUTABLE);
            result.task.setResult(new ReviewInfo(confirmation, false));
        } catch (RuntimeException e) {
            failure.task.setException(e);
        }
    }
}
