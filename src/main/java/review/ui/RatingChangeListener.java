/*
 * Updates the ReviewUs screen whenever its rating bar changes. The star count picks the hero image
 * and the feedback text, and only four or five stars show the celebration image.
 */
package review.ui;

import android.view.View;
import android.widget.RatingBar;

import com.braratra.tester.R;
import com.braratra.tester.Review.ReviewUs;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  public final ReviewUs activity;

    public RatingChangeListener(ReviewUs activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
         // Fractional ratings are truncated, so 3.5 behaves as 3; 0 or any value outside 1 to 5
         // matches no case and leaves the screen unchanged.
         switch ((int) rating) {
            case 1:
                activity.heroImage.setImageResource(R.drawable.iconestar);
                activity.reviewText.setText(activity.getResources().getString(R.string.not_good));
                activity.celebrateImage.setVisibility(View.GONE);
                break;
            case 2:
                activity.heroImage.setImageResource(R.drawable.iconestar);
                activity.reviewText.setText(activity.getResources().getString(R.string.just_so_so));
                activity.celebrateImage.setVisibility(View.GONE);
                break;
            case 3:
                activity.heroImage.setImageResource(R.drawable.icthreestar);
                activity.reviewText.setText(activity.getResources().getString(R.string.good_job));
                activity.celebrateImage.setVisibility(View.GONE);
                break;
            case 4: case 5:
                activity.heroImage.setImageResource(R.drawable.icfivestar);
                // Four and five stars share the image and the celebration image; only the text
                // differs, excellent for 5 and awesome for 4.
                activity.reviewText.setText(activity.getResources().getString((int) rating == 5 ?
                            R.string.excellent : R.string.awesome));
                activity.celebrateImage.setVisibility(View.VISIBLE);
                break;
        }
    }
}
