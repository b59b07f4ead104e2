// Stands in for the transport's SQLite schema: the migration step type.
package storage;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseSchema {
    /** One step from a schema version to the next. */
    public interface Migration {
        void migrate(SQLiteDatabase database);
    }
}
