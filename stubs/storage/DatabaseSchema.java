// Stands in for the transport's SQLite schema: the version 1 events table and the migration step type.
package storage;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseSchema {
    public static final String SCHEMA_SQL = "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, inline BOOLEAN NOT NULL DEFAULT 1)";

    /** One step from a schema version to the next. */
    public interface Migration {
        void migrate(SQLiteDatabase database);
    }
}
