/*
 * Exercises the rating screen that the app's second launch starts: how star counts change its
 * picture and text, when it closes with RESULT_OK, and what the low-rating feedback dialog and the
 * high-rating store review do. open() replays the two launches so each test gets a real start
 * intent, which reviewIntent keeps for building further copies of the screen. Time is advanced on
 * the main looper in milliseconds.
 */
package com.braratra.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braratra.tester.Review.ReviewUs;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Set by open(); lets a test build fresh rating screens without repeating the two launches.
     */
    private Intent reviewIntent;

    /** The app's second launch: the rating screen its review prompt starts. */
    private ReviewUs open() {
        // The first launch is only needed so the next one counts as a later launch; its screen is
        // not used.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(3000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six seconds lets the second launch reach the point where it starts the rating screen.
        idle(6000);
        reviewIntent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ReviewUs.class, reviewIntent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int picture(Activity a, int id) {
        // Reports which drawable resource the image was created from, so pictures compare by
        // resource id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertClosedOk(ReviewUs a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    private static void submit(ReviewUs a, int stars) {
        ((RatingBar) a.findViewById(R.id.review_rating_Stars)).setRating(stars);
        a.findViewById(R.id.review_submit).performClick();
    }

    @Test
    public void starsChangePictureAndTextAndCloseButtonAppearsLater() {
        ReviewUs a = open();
        View close = a.findViewById(R.id.review_close_btn);
        // The close button starts invisible and is shown within 3.6 seconds.
        assertEquals(View.INVISIBLE, close.getVisibility());
        idle(3600);
        assertEquals(View.VISIBLE, close.getVisibility());

        RatingBar bar = a.findViewById(R.id.review_rating_Stars);
        TextView text = a.findViewById(R.id.review_text);
        // Two stars pick the so-so text and the one-star picture and hide the celebration image;
        // five stars pick the excellent set and show it with the sprite.
        bar.setRating(2);
        assertEquals(a.getString(R.string.just_so_so), text.getText().toString());
        assertEquals(R.drawable.iconestar, picture(a, R.id.hero_img));
        assertEquals(View.GONE, a.findViewById(R.id.celebrate_img).getVisibility());
        bar.setRating(5);
        assertEquals(a.getString(R.string.excellent), text.getText().toString());
        assertEquals(R.drawable.icfivestar, picture(a, R.id.hero_img));
        assertEquals(View.VISIBLE, a.findViewById(R.id.celebrate_img).getVisibility());
        assertEquals(R.drawable.icsprite, picture(a, R.id.celebrate_img));

        close.performClick();
        assertClosedOk(a);
    }

    @Test
    public void submitWithoutStarToastsAndStaysThenBackClosesOk() {
        ReviewUs a = open();
        // Submitting at zero stars toasts, opens no dialog and keeps the screen open.
        a.findViewById(R.id.review_submit).performClick();
        assertEquals(a.getString(R.string.please_rate_us_it_means_a_lot_to_our_team), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        a.onBackPressed();
        assertClosedOk(a);
    }

    @Test
    public void lowRatingFeedbackDialogSendsOrCancelsOrClosesWithResultOk() {
        ReviewUs a = open();
        // Two stars take the feedback path rather than the store review.
        submit(a, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_edittext_feedback)).setText("more tools");
        dialog.findViewById(R.id.send_feedback).performClick();
        assertEquals(a.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        // The feedback is logged under tag FA with its text and the star count, e.g. Stars=2.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(
                l -> l.msg.contains("USER_FEEDBACK") && l.msg.contains("more tools") && l.msg.contains("Stars=2")));
        assertClosedOk(a);

        // Each other dismiss path is tried on a new screen built from the saved intent, at three
        // stars, which also opens the feedback dialog.
        for (int button : new int[] {R.id.cancel, R.id.close_img}) {
            ReviewUs b = Robolectric.buildActivity(ReviewUs.class, reviewIntent).setup().get();
            submit(b, 3);
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertClosedOk(b);
        }
    }

    @Test
    public void highRatingWithoutPlayStoreShowsFailureAndCloses() {
        ReviewUs a = open();
        submit(a, 5);
        // The store step runs after a short delay; without the store package the failure toast
        // appears, and the screen closes only after about 1.5 seconds more.
        idle(100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Play Store not found"));
        assertFalse(a.isFinishing());
        idle(1500);
        assertClosedOk(a);
        // A failed review leaves reviewdone unset in the open-time preferences.
        assertFalse(a.getSharedPreferences("open-time", 0).getBoolean("reviewdone", false));
    }

    @Test
    public void highRatingWithPlayStoreCompletesReviewAndRecordsIt() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the store package lets the review flow start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        ReviewUs a = open();
        submit(a, 4);
        idle(100);
        Intent flow = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        // The Play review wrapper screen finishes itself at once here, which completes the flow.
        assertTrue(Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup().get().isFinishing());
        idle(100);
        assertEquals(a.getString(R.string.thank_you_so_much), ShadowToast.getTextOfLatestToast());
        // Success records reviewdone, then the screen closes on the same 1.5-second delay.
        assertTrue(a.getSharedPreferences("open-time", 0).getBoolean("reviewdone", false));
        assertFalse(a.isFinishing());
        idle(1500);
        assertClosedOk(a);
    }
}
