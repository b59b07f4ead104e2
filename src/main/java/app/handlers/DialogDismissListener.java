/*
 * A single shared listener whose only job is to dismiss whichever dialog's button was pressed.
 */
package app.handlers;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
