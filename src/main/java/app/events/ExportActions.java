package app.events;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.braratra.tester.R;
import com.braratra.tester.Review.ReviewUs;

import actions.IntentLauncher;
import app.ads.AdsHelper;
import app.handlers.WebsiteSaver;
import async.Callback;
import crash.CrashReporter;
import followup.FollowUpTask;
import tasks.PendingTask;

/**
 * Two shapes, fixed by the constructor. As a Callback it receives the fetched page for "save as
 * HTML", as EventLoadCallback does for text. As a FailureListener it hears the rating screen's
 * in-app review request fail.
 */
public final class ExportActions implements Callback, PendingTask.FailureListener {
    public final Object owner;
    public final Object argument;

    /**
     * Content takes precedence over an exception. With neither, a generic message is shown.
     */
    @Override
    public void onCompleted(Exception exception, Object content) {
        WebsiteSaver saver = (WebsiteSaver) this.owner;
        String link = (String) this.argument;
        String contentStr = (String) content;
        saver.snackbar.dispatchDismiss(3);
        if (contentStr != null) {
            saver.content = contentStr.getBytes();
            // Lets the user pick where to save the HTML file.
            Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").setType("text/html").addCategory("android.intent.category.OPENABLE");
            intent.putExtra("android.intent.extra.TITLE", saver.buildFileName(link) + ".html");
            AdsHelper.showOrRun(saver.activity, new IntentLauncher(saver, intent));
        } else if (exception != null) {
            Toast.makeText(saver.context, saver.context.getString(R.string.error) + exception.getMessage(), Toast.LENGTH_LONG).show();
            CrashReporter.getInstance().report(exception);
        } else {
            ToastUtil.showToast(saver.context, R.string.something_went_wrong, saver.context, 1);
        }
    }

    /**
     * The message is shown and reported, and the screen closes 1.5 s later, as after a failed
     * review flow.
     */
    @Override
    public void onFailure(Exception exception) {
        ReviewUs activity = (ReviewUs) this.owner;
        Toast.makeText(activity.getApplicationContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
        CrashReporter.getInstance().report(exception);
        new Handler().postDelayed(new FollowUpTask(activity, (View) this.argument), 1500);
    }

    public ExportActions(WebsiteSaver websiteSaver, String link) {
        this.owner = websiteSaver;
        this.argument = link;
    }

    public ExportActions(ReviewUs reviewUs, View view) {
        this.owner = reviewUs;
        this.argument = view;
    }
}
