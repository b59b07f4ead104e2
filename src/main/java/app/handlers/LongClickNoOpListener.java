/*
 * Shared long-click listener that returns false, so it never consumes the event and default
 * handling still runs.
 */
package app.handlers;

import android.view.View;

public final class LongClickNoOpListener implements View.OnLongClickListener {
    public static final LongClickNoOpListener INSTANCE = new LongClickNoOpListener();

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
