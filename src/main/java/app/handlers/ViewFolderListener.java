package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the folder of the saved file, whose Uri is the data of the save result.
 */
public class ViewFolderListener implements DialogInterface.OnClickListener {
    public final WebsiteSaver websiteSaver;
    public final Intent intent;

    public ViewFolderListener(WebsiteSaver websiteSaver, Intent intent) {
        this.websiteSaver = websiteSaver;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        websiteSaver.openFolder(intent.getData());
    }
}
