// Stands in for the transport's SQLite schema: version 1 tables, then the migrations in order.
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseSchema extends SQLiteOpenHelper {
    public static final String SCHEMA_SQL = "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, inline BOOLEAN NOT NULL DEFAULT 1)";
    static final String[] MORE_SQL = {
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL)",
        "CREATE UNIQUE INDEX contexts_backend_priority on transport_contexts(backend_name, priority)"
    };
    static final Migration[] MIGRATIONS = {ContextsExtrasMigration.INSTANCE, PayloadEncodingMigration.INSTANCE};

    /** One step from a schema version to the next. */
    public interface Migration {
        void migrate(SQLiteDatabase database);
    }

    public DatabaseSchema(Context context, String name) {
        super(context, name, null, 1 + MIGRATIONS.length);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA_SQL);
        for (String sql : MORE_SQL) {
            db.execSQL(sql);
        }
        onUpgrade(db, 1, 1 + MIGRATIONS.length);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int v = oldVersion; v < newVersion; v++) {
            MIGRATIONS[v - 1].migrate(db);
        }
    }
}
