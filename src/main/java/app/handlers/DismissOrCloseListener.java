/*
 * Click listener that closes whichever owner it was built with. The overloaded constructor records
 * a kind code, 0 for a Dialog and 1 for the ReviewUs activity, and onClick casts the owner back by
 * that code.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.braratra.tester.Review.ReviewUs;

public final class DismissOrCloseListener implements View.OnClickListener {
    public final Object owner;   //  The object (Activity or Dialog) whose method will be triggered when click
    public final int kind;         // kind of object

    public DismissOrCloseListener(Dialog owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public DismissOrCloseListener(ReviewUs owner) {
        this.kind = 1;
        this.owner = owner;
    }

    final public void onClick(View v)   {
        // Only the two constructors set kind, so the cast always matches the owner's type.
        switch (kind) {
            case 0:
                ((Dialog) owner).dismiss();
                break;
            case 1:
                ReviewUs activity = (ReviewUs) owner;
                activity.close_rating_activity(null);
                break;

        }
    }
}
