/*
 * Adds a nullable payload_encoding text column to events, so existing rows read NULL there;
 * running it a second time fails because the column already exists.
 */
package storage;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration implements DatabaseSchema.Migration {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
