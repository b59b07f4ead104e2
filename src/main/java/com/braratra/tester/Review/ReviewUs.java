/*
 * Shows a star-rating screen and routes the rating: nothing selected shows a toast, three stars or
 * fewer opens a feedback dialog, and anything higher starts an in-app review request through
 * ReviewClient and ReviewService. The close button starts invisible, and a ReviewTask is posted
 * 3.5 seconds after setup. Every exit goes through close_rating_activity: the close button, back,
 * or a failure in onCreate. Each exit sets RESULT_OK, and finish plays a slide-out-bottom exit
 * animation.
 */
package com.braratra.tester.Review;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.tasks.Tasks;
import com.braratra.tester.R;

import app.events.ExportActions;
import app.handlers.DismissOrCloseListener;
import app.handlers.LanguageHelper;
import app.handlers.OpenFileListener;

import base.BaseActivity;

import review.ui.RatingChangeListener;
import review.ui.ReviewFlowCallback;
import review.ui.ReviewTask;
import review.ui.ViewClickListener;

import playreview.ReviewClient;
import playreview.ReviewInfoRequest;
import playreview.ReviewLogger;
import playreview.ReviewService;

import tasks.ListenerExecutors;
import tasks.PendingTask;

public class ReviewUs extends BaseActivity {

    public RatingBar ratingBar;
    public TextView reviewText;
    public ImageView closeButton;
    public ImageView heroImage;
    public ImageView celebrateImage;
    /**
     * Null until a rating above three is submitted; each such submit replaces it with a new
     * client.
     */
    public ReviewClient reviewManager;
    /**
     * Editor on the private "open-time" preferences, opened in onCreate.
     */
    public SharedPreferences.Editor openTimeEditor;

    public static final int INITIAL_RATING = 0;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this screen slides out downward, with no enter animation
        // for the one behind it.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    public void close_rating_activity(View view) {
        // The caller sees RESULT_OK whether the user closes, presses back or setup fails.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the close path so the caller still receives a result.
        close_rating_activity((View) null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Applied before setContentView so the layout is inflated with the language LanguageHelper
        // sets.
        LanguageHelper.applyLanguage(this);

        try {
            setContentView(R.layout.review_us);

            this.openTimeEditor = getSharedPreferences("open-time", MODE_PRIVATE).edit();

            this.closeButton = findViewById(R.id.review_close_btn);
            this.closeButton.setVisibility(View.INVISIBLE);
            // A Handler built without arguments uses the current thread's looper, here the main
            // thread, so the ReviewTask runs on the UI thread after 3500 ms.
            new Handler().postDelayed(new ReviewTask(this, 0), 3500);

            this.heroImage = findViewById(R.id.hero_img);
            this.celebrateImage = findViewById(R.id.celebrate_img);
            this.celebrateImage.setImageResource(R.drawable.icsprite);
            this.heroImage.setImageResource(R.drawable.icfivestar);

            this.reviewText = findViewById(R.id.review_text);

            this.ratingBar = findViewById(R.id.review_rating_Stars);
            this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        } catch (Exception exception) {

            // Any failure while binding views is reported and the screen closes instead of staying
            // half set up.
            crash.CrashReporter.getInstance().record(exception);
            close_rating_activity(null);
        }
    }

    public void submit_rating(View view) {
        // A rating of zero means the user never touched the bar, so nothing is submitted.
        if (this.ratingBar.getRating() == 0.0f) {
            Toast.makeText(this, getString(R.string.please_rate_us_it_means_a_lot_to_our_team), Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The rating is truncated, so 4.5 stars is logged as 4.
        bundle.putInt("Stars", (int) this.ratingBar.getRating());
        // Strictly above three, so 3.0 falls through to the feedback dialog.
        if (this.ratingBar.getRating() > 3.0f) {
            Context applicationContext = getApplicationContext();
            // Falls back to the activity itself when no application context is available.
            Context context = applicationContext == null ? this : applicationContext;
            ReviewClient manager = new ReviewClient(new ReviewService(context));
            this.reviewManager = manager;
            ReviewService service = manager.service;
            ReviewLogger logger = ReviewService.LOGGER;
            logger.info("requestInAppReview (%s)", service.packageName);
            PendingTask task;
            // Without a Play Store connection the task fails at once with ReviewException(-1, 2),
            // so the listeners below still run and see the error.
            if (service.connection == null) {
                logger.error("Play Store app is either not installed or not the official version");
                task = Tasks.forException(new ReviewException(-1, 2));
            } else {
                tasks.TaskSource completionSource = new tasks.TaskSource();
                // The request completes completionSource, whose task is handed to the listeners
                // below.
                service.connection.runRequest(new ReviewInfoRequest(service, completionSource, completionSource), completionSource);
                task = completionSource.task;
            }
            // Both listeners watch the same task; ReviewFlowCallback gets the clicked view and the
            // rating bundle.
            task.addCompletionListener(new ReviewFlowCallback(this, view, bundle));
            ExportActions exportActions = new ExportActions(this, view);
            task.addListener(ListenerExecutors.DEFAULT, exportActions);
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.send_review_dialog);
            // This must follow setContentView.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            EditText editText = dialog.findViewById(R.id.dialog_edittext_feedback);
            ImageView imageView = dialog.findViewById(R.id.close_img);
            Button button = dialog.findViewById(R.id.cancel);
            imageView.setOnClickListener(new DismissOrCloseListener(this));
            button.setOnClickListener(new ViewClickListener(this));
            ((Button) dialog.findViewById(R.id.send_feedback)).setOnClickListener(new OpenFileListener(this, editText, bundle));
            dialog.show();
        }
    }
}
