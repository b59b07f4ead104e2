/*
 * One click listener type serves three screens: the constructor fixes the action and what the
 * three Object slots hold, and onClick casts them back according to that action, so each slot's
 * type must match the constructor that set it.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braratra.tester.Review.ReviewUs;
import com.braratra.tester.WebViewActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import review.ui.ReviewTask;

/**
 * Three shapes, fixed by the constructor. Action 0 evaluates the typed script in the browser's
 * page, 1 opens a saved file, 2 sends the rating screen's feedback, then thanks and closes.
 */
public final class OpenFileListener implements View.OnClickListener {
    public final Object owner;
    public final Object source;
    public final Object extra;
    /**
     * Set only to 0, 1 or 2 by the constructors; onClick sends any value other than 0 or 1 to the
     * feedback branch.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.owner;
                String script = ((EditText) this.source).getText().toString();
                // evaluateJavascript returns at once; the script's value arrives later at the
                // EvaluateJsCallback built with the result view.
                webViewActivity.webView.evaluateJavascript(script, new EvaluateJsCallback(webViewActivity, (TextView) this.extra));
                return;
            case 1:
                ((WebsiteSaver) this.owner).openSavedFile(((Intent) this.source).getData(), (String) this.extra);
                return;
            default:
                ReviewUs reviewUs = (ReviewUs) this.owner;
                Bundle bundle = (Bundle) this.extra;
                // The feedback is written into the bundle the caller passed in, so that bundle
                // keeps this key after the click.
                bundle.putString("Feedback", ((EditText) this.source).getText().toString());
                FirebaseAnalytics.getInstance(reviewUs).logEvent("USER_FEEDBACK", bundle);
                // Called directly with run, so the follow-up step happens on the click thread
                // right after the event is logged.
                new ReviewTask(reviewUs, 1).run();
        }
    }

    public OpenFileListener(WebViewActivity webViewActivity, EditText editText, TextView resultView) {
        this.action = 0;
        this.owner = webViewActivity;
        this.source = editText;
        this.extra = resultView;
    }

    public OpenFileListener(WebsiteSaver websiteSaver, Intent intent, String extension) {
        this.action = 1;
        this.owner = websiteSaver;
        this.source = intent;
        this.extra = extension;
    }

    public OpenFileListener(ReviewUs reviewUs, EditText editText, Bundle bundle) {
        this.action = 2;
        this.owner = reviewUs;
        this.source = editText;
        this.extra = bundle;
    }
}
