/*
 * Adds a nullable extras BLOB column to transport_contexts. It then replaces the unique index on
 * backend and priority with one that also covers extras, creating the new index before dropping
 * the old one.
 */
package storage;

import android.database.sqlite.SQLiteDatabase;

public final class ContextsExtrasMigration implements DatabaseSchema.Migration {
    public static final ContextsExtrasMigration INSTANCE = new ContextsExtrasMigration();

    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        database.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        database.execSQL("DROP INDEX contexts_backend_priority");
    }
}
