// Stands in for the transport store's small cursor readers.
package storage;

import android.database.Cursor;

public final class CursorFunctions {
    /** TRUE when the cursor has at least one row. */
    public static final EventStore.DbFunction HAS_ROWS = cursor -> ((Cursor) cursor).moveToNext();
}
