package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the saved file, whose Uri is the data of the save result, in a viewer for its extension.
 */
public class ViewFileListener implements DialogInterface.OnClickListener {
    public final WebsiteSaver websiteSaver;
    public final Intent intent;
    public final String extension;

    public ViewFileListener(WebsiteSaver websiteSaver, Intent intent, String extension) {
        this.websiteSaver = websiteSaver;
        this.intent = intent;
        this.extension = extension;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        websiteSaver.openSavedFile(intent.getData(), extension);
    }
}
