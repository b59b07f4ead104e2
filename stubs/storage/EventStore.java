// Stands in for the transport's SQLite event store: the queries its callbacks run.
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import codec.Codec;
import model.EventContext;
import priority.PriorityCodes;

public final class EventStore {
    public static final Codec DEFAULT_CODEC = new Codec("proto");

    /** A step run on a database or a cursor. */
    public interface DbFunction {
        Object apply(Object value);
    }

    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }

    /** One metadata name/value pair of an event. */
    public static final class MetadataEntry {
        public final String name;
        public final String value;

        public MetadataEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public final SQLiteOpenHelper schema;
    public final Config config;

    public EventStore(SQLiteOpenHelper schema, Config config) {
        this.schema = schema;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return schema.getWritableDatabase();
    }

    /** Applies the function to the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, DbFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the stored context, or null when it has none. */
    public Long findContextId(SQLiteDatabase db, EventContext context) {
        List<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(PriorityCodes.toCode(context.getPriority())));
        String where = "backend_name = ? and priority = ?";
        if (context.getExtras() != null) {
            where += " and extras = ?";
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            where += " and extras is null";
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, where, args.toArray(new String[0]), null, null, null);
        return (Long) withCursor(cursor, c -> ((Cursor) c).moveToNext() ? Long.valueOf(((Cursor) c).getLong(0)) : null);
    }
}
