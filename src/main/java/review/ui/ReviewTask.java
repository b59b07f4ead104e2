/*
 * Runs one of two actions on the ReviewUs screen, chosen by mode. Mode 0 reveals the close button
 * with a 300 ms fade from half to full opacity. Any other value thanks the user with a toast and
 * closes the rating screen.
 */
package review.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Toast;

import com.braratra.tester.R;
import com.braratra.tester.Review.ReviewUs;

public final class ReviewTask implements Runnable {
  public final int mode;
  public final ReviewUs activity;

  public ReviewTask(ReviewUs activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        // Visibility is set first so that the fade can be seen.
        activity.closeButton.setVisibility(View.VISIBLE);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(activity.closeButton,
                "alpha", 0.5f, 1);
        fadeIn.setDuration(300);
        AnimatorSet opaqueAnim = new AnimatorSet();
        opaqueAnim.play(fadeIn);
        opaqueAnim.start();
        return;
      default:
        Toast.makeText(activity, activity.getString(R.string.thanks_for_feedback), Toast.LENGTH_LONG).show();
        activity.close_rating_activity(null);
    }
  }
}
