package actions;

import android.content.Intent;

import app.handlers.WebsiteSaver;

/**
 * Asks the user where to save: starts the CREATE_DOCUMENT intent for a result under the request
 * code writeToUri expects, 11 for HTML, 15 for PDF and 12 for text.
 */
public class IntentLauncher implements Runnable {
    public final WebsiteSaver saver;
    public final Intent intent;

    public IntentLauncher(WebsiteSaver saver, Intent intent) {
        this.saver = saver;
        this.intent = intent;
    }

    @Override
    public void run() {
        String type = intent.getType();
        int requestCode = "text/html".equals(type) ? 11 : "application/pdf".equals(type) ? 15 : 12;
        saver.activity.startActivityForResult(intent, requestCode);
    }
}
